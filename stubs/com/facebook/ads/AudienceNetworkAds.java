// Stand-in for the Audience Network ad SDK entry (com.facebook.ads.AudienceNetworkAds):
// initializing does nothing; the app never runs in an ads process.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        // Fixed false in this stub; the real SDK checks the current process.
        return false;
    }
}
