/*
 * Volley error callback used by the InterstitialAd activity. It builds a message from the error
 * text and does not store its constructor argument.
 */
package app.ui;

import com.cyreno.changer.InterstitialAd;

public class InterstitialErrorListener implements com.android.volley.Response.ErrorListener {


    public InterstitialErrorListener(InterstitialAd interstitialAd) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        new StringBuilder("Error While getting Interstitial Response: ").append(error.toString());
    }
}
