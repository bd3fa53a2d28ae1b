// Stand-in for the ad SDK's native ad loaded listener wrapper (shrunk name d.g.b.a.i.a.kb).
package d.g.b.a.i.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class kb {
    public kb(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
