// Stand-in for the ad SDK's ad listener (com.google.android.gms.ads.AdListener).
// The program's listeners extend it and override the callbacks they need.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    /** The stand-in SDK always ends a load here. */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    /** Never called: no ad ever loads. */
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
