/*
 * Ad listener for the splash screen that moves the app on to MainActivity as soon as the
 * interstitial either loads or fails. The splash therefore leaves the screen whichever way the
 * load ends.
 */
package app.ui;

import android.content.Intent;

import com.cyreno.changer.MainActivity;
import com.cyreno.changer.SplashActivity;

import com.google.android.gms.ads.AdListener;

/**
 * Both onAdFailedToLoad and onAdLoaded start MainActivity and finish the splash. The other callbacks do nothing.
 */
public class SplashAdCallback extends AdListener {

    public final SplashActivity splashActivity;

    public SplashAdCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A load failure still navigates, so an ad error does not keep the user on the splash.
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        // The interstitial is shown only after MainActivity has been started, and the splash
        // finishes last.
        SplashActivity.getInterstitialAd(splashActivity).show();
        splashActivity.finish();
    }

    @Override
    public void onAdOpened() {
    }
}
