/*
 * Volley string request that sends an ad id and a type as form parameters for InterstitialAd. It
 * has the same fields as AdItemRequest, but takes the id as an int and reads the package name from
 * InterstitialAd itself.
 */
package app.ui;

import com.cyreno.changer.InterstitialAd;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdRequest extends StringRequest {
    public final InterstitialAd interstitialAd;
    public final String adType;
    public final int adsId;

    public InterstitialAdRequest(InterstitialAd interstitialAd1, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int adsId1, String adType1) {
        super(method, url, listener, errorListener);
        this.interstitialAd = interstitialAd1;
        this.adsId = adsId1;
        this.adType = adType1;
    }

    /**
     * The int id is turned into text because the parameter map holds strings only, so 42 becomes
     * "42"; ad_type is fixed at "3", as in AdItemRequest.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("ads_id", String.valueOf(adsId));
        params.put("type", adType);
        params.put("app_package_name", interstitialAd.getPackageName());
        params.put("ad_type", "3");
        return params;
    }
}
