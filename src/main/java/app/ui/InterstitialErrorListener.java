package app.ui;

import com.cyreno.changer.InterstitialAd;

import d.c.a.a.a_2;

public class InterstitialErrorListener implements com.android.volley.Response.ErrorListener {


    public InterstitialErrorListener(InterstitialAd interstitialAd) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        // Only builds a message from the error text. No retry follows.
        a_2.a("Error While getting Interstitial Response: ").append(error.toString());
    }
}
