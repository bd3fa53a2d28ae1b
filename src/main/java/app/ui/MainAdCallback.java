package app.ui;

import com.cyreno.changer.MainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class MainAdCallback extends AdListener {

    public MainAdCallback(MainActivity mainActivity) {
    }

    /**
     * Loads the next interstitial once this one is closed. MainActivity.interstitialAd must be set before this
     * runs.
     */
    @Override
    public void onAdClosed() {
        MainActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }
}
