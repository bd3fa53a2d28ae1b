/*
 * Receives a loaded native ad for the mosaic screen and swaps it into the activity. It then
 * inflates the native ad layout, hands the ad and view to the activity to fill in, and finally
 * marks the ad as ready.
 */
package app.ui;

import com.cyreno.changer.MosaicActivity;
import com.cyreno.changer.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MosaicActivity activity;

    public AdLoadedListener(MosaicActivity activity) {
        this.activity = activity;
    }

    /**
     * Destroys any previous native ad before storing the new one, then inflates and fills its
     * view.
     */
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        if (MosaicActivity.getNativeAd(activity) != null) {
            MosaicActivity.getNativeAd(activity).destroy();
        }
        MosaicActivity.setNativeAd(activity, ad);
        // Inflating with a null root returns a view with no parent, so populateAdViewFor receives
        // it detached.
        UnifiedNativeAdView view = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.dilognative, null);
        MosaicActivity.populateAdViewFor(activity, ad, view);
        // The ready flag is set last, so it turns true only after the view has been populated.
        MosaicActivity.setNativeAdReady(activity, true);
    }
}
