/*
 * Volley error callback for a request started from BlenderActivity. It builds a message from the
 * error's string form and keeps no reference to the activity.
 */
package app.ui;

import com.cyreno.changer.BlenderActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BlenderErrorListener implements Response.ErrorListener {

    public BlenderErrorListener(BlenderActivity activity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new StringBuilder("Error While getting Interstitial Response: ").append(error.toString());
    }
}
