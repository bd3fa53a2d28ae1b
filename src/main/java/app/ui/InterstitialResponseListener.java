/*
 * Volley success callback for the InterstitialAd activity; its body is empty, so the response has
 * no effect here.
 */
package app.ui;

import com.cyreno.changer.InterstitialAd;

public class InterstitialResponseListener implements com.android.volley.Response.Listener<String> {


    public InterstitialResponseListener(InterstitialAd interstitialAd) {
    }

    @Override
    public void onResponse(String response) {
    }
}
