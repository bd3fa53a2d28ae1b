/*
 * Volley error listener that ignores failures; the activity passed to the constructor is neither
 * stored nor used.
 */
package app.ads.ui;

import com.cyreno.changer.Advertize.AdActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EmptyErrorListener implements Response.ErrorListener {

    public EmptyErrorListener(AdActivity adActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
