/*
 * When a native ad finishes loading, stores it in SaveActivity and inflates the small native ad
 * layout. It fills that layout with the ad's content and makes it the only view in the activity's
 * ad placeholder.
 */
package app.ui;

import com.cyreno.changer.R;
import com.cyreno.changer.SaveActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{
  public final SaveActivity activity;

  public NativeAdListener(SaveActivity saveActivity) {
    this.activity = saveActivity;
  }

  @Override
  public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
    // The ad held so far is destroyed before it is replaced, so the activity only ever holds one ad.
    if (SaveActivity.getNativeAd(activity) != null) {
      SaveActivity.getNativeAd(activity).destroy();
    }

    SaveActivity.setNativeAd(activity, ad);

    UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.small_small, null);
    SaveActivity.populateNativeAdFor(activity, ad, adView);
    // Clearing the placeholder first keeps a previous ad view from staying next to the new one.
    SaveActivity.getAdPlaceholder(activity).removeAllViews();
    SaveActivity.getAdPlaceholder(activity).addView(adView);
  }
}
