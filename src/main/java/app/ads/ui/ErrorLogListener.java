/*
 * Volley error listener that builds a message string from the error; the string is not passed on,
 * so a failed request has no visible effect.
 */
package app.ads.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorLogListener implements Response.ErrorListener {

    public ErrorLogListener(AdsAdapter adsAdapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StringBuilder sb = new StringBuilder("Error While getting Interstitial Response: ");
        sb.append(error.toString());
    }
}
