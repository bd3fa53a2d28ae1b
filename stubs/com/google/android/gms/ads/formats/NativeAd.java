// Stand-in for the ad SDK's native ad base (com.google.android.gms.ads.formats.NativeAd),
// for its image asset.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
