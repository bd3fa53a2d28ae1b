// Stand-in for the ad SDK's native ad loader (com.google.android.gms.ads.AdLoader).
// No ad ever loads: a load answers the builder's ad listener with a failure on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.g.b.a.i.a.aba;

public class AdLoader {
    private final aba builder;

    public AdLoader(Context context, aba builder) {
        this.builder = builder;
    }

    /** Answered with a "no fill" failure (error code 3). */
    public void loadAd(AdRequest request) {
        // Fails without any network request, unlike the real loader.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.adListener != null) {
                builder.adListener.onAdFailedToLoad(3);
            }
        });
    }
}
