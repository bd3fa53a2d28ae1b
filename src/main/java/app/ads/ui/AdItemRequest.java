package app.ads.ui;

import d.c.b.a.k;
import d.c.b.r;

import java.util.HashMap;
import java.util.Map;

/**
 * Same parameters as InterstitialAdRequest, except the ad id is already a string. The package name
 * comes from the adapter's context.
 */
public class AdItemRequest extends k {
    public final AdsAdapter adapter;
    public final String adsId;
    public final String adType;

    public AdItemRequest(AdsAdapter adapter, int method, String url, r.b_2 listener, r.a_2 errorListener, String adsId, String adType) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.adsId = adsId;
        this.adType = adType;
    }

    @Override
    public Map<String, String> d() {
        Map<String, String> params = new HashMap<>();
        params.put("ads_id", adsId);
        params.put("type", adType);
        params.put("app_package_name", adapter.context.getPackageName());
        // Always the literal "3".
        params.put("ad_type", "3");
        return params;
    }
}
