/*
 * Receives a loaded native ad for the main screen, keeps it on the activity through setNativeAd,
 * and shows it in frameContainer inside an inflated unifiednativead layout. The ad is filled into
 * the view while the view is still detached.
 */
package app.ui;

import com.cyreno.changer.MainActivity;
import com.cyreno.changer.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class MainNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final MainActivity mainActivity;

    public MainNativeAdLoadedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Destroys any previously stored ad before storing the new one. The container then
        // holds only the freshly inflated view.
        if (MainActivity.getNativeAd(mainActivity) != null) {
            MainActivity.getNativeAd(mainActivity).destroy();
        }
        MainActivity.setNativeAd(mainActivity, unifiedNativeAd);
        // The view is inflated without a parent and gets its layout params when addView puts it
        // into the container below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) mainActivity.getLayoutInflater()
                .inflate(R.layout.unifiednativead, null);
        MainActivity.populateNativeAdViewOf(mainActivity, unifiedNativeAd, adView);
        mainActivity.frameContainer.removeAllViews();
        mainActivity.frameContainer.addView(adView);
    }
}
