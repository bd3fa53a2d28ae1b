package app.ui;

import com.cyreno.changer.InterstitialAd;

public class InterstitialResponseListener implements d.c.b.r.b_2<String> {


    public InterstitialResponseListener(InterstitialAd interstitialAd) {
    }

    /**
     * The response is received and dropped. Nothing is stored.
     */
    @Override
    public void a(String response) {
    }
}
