/*
 * Receives a loaded native ad for BlenderActivity and releases any earlier ad. It then fills a
 * newly inflated native ad layout with the new ad and marks the activity as holding a loaded ad.
 */
package app.ui;

import com.cyreno.changer.BlenderActivity;
import com.cyreno.changer.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final BlenderActivity activity;

    public NativeAdLoadedListener(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Any earlier ad is destroyed before being replaced, so only one is held.
        if (BlenderActivity.getNativeAd(activity) != null) {
            BlenderActivity.getNativeAd(activity).destroy();
        }
        BlenderActivity.setNativeAd(activity, ad);
        // The ad view is inflated with no parent, so it is not attached here;
        // populateNativeAdViewStatic receives it and binds the ad's content to it.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.dilognative, null);
        BlenderActivity.populateNativeAdViewStatic(activity, ad, adView);
        // The loaded flag is set last, only after the ad is stored and its view is filled.
        BlenderActivity.setNativeAdLoaded(activity, true);
    }
}
