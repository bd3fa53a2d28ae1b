package app.ui;

import com.cyreno.changer.R;
import com.cyreno.changer.SaveActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import d.g.b.a.a.c.g_2;

public class NativeAdListener implements g_2.b_2
{
  public final SaveActivity activity;

  public NativeAdListener(SaveActivity saveActivity) {
    this.activity = saveActivity;
  }

  @Override
  public void a(g_2 ad) {
    // The ad held so far gets a() before it is replaced, so the activity only ever holds one ad.
    if (SaveActivity.getNativeAd(activity) != null) {
      SaveActivity.getNativeAd(activity).a();
    }

    SaveActivity.setNativeAd(activity, ad);

    UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.small_small, null);
    SaveActivity.populateNativeAdFor(activity, ad, adView);
    // Cleared first so the placeholder holds exactly one inflated ad view.
    SaveActivity.getAdPlaceholder(activity).removeAllViews();
    SaveActivity.getAdPlaceholder(activity).addView(adView);
  }
}
