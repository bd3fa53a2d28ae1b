/*
 * Volley error listener for the main screen that discards every error, so a failed request
 * produces no message and no retry.
 */
package app.ui;

import com.cyreno.changer.MainActivity;

public class EmptyResponseListener implements com.android.volley.Response.ErrorListener {
    public EmptyResponseListener(MainActivity activity) {}

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
