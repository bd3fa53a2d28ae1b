/*
 * Checks the active network first. Offline it hands off to SplashNavigateThread and returns;
 * online it makes the call with the app_id string and SplashAdLoadCallback, then builds, wires and
 * loads the interstitial. interstitialAd therefore stays null on the offline path.
 */
package com.cyreno.changer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.SplashAdCallback;
import app.ui.SplashAdLoadCallback;
import app.ui.SplashNavigateThread;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import d.g.b.a.i.a.Yba;

/**
 * Launcher. With a network it loads an interstitial whose callback opens MainActivity whether the
 * ad loads or fails; without one it opens MainActivity from SplashNavigateThread.
 */
public class SplashActivity extends AppCompatActivity {

    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network; both it and a network that is not
        // connected take the offline path.
        if (network == null || !network.isConnected()) {
            new SplashNavigateThread(this).start();
            return;
        }
        Yba.a().a(this, getResources().getString(R.string.app_id), null, new SplashAdLoadCallback(this));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        // The listener is set before loadAd so the load outcome reaches SplashAdCallback.
        interstitialAd.setAdListener(new SplashAdCallback(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static InterstitialAd getInterstitialAd(SplashActivity activity) {
        return activity.interstitialAd;
    }
}
