// Stand-in for the ad SDK's interstitial ad (com.google.android.gms.ads.InterstitialAd).
// No ad ever loads: a load answers the listener with a failure on the main looper,
// the ad reports not loaded and showing it does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        // Fixed false in this stub; the real ad answers true after a successful load.
        return false;
    }

    /** Answered with a "no fill" failure (error code 3). */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(3);
            }
        });
    }

    /** Nothing is loaded, so nothing is shown. */
    public void show() {
    }
}
