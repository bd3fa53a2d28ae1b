/*
 * A Volley string request that sends an ad id and a type as form parameters; ItemClickListener
 * builds one with method 1 (POST) and type "1" to report a click on an ad.
 */
package app.ads.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AdItemRequest extends StringRequest {
    public final AdsAdapter adapter;
    public final String adsId;
    public final String adType;

    public AdItemRequest(AdsAdapter adapter, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String adsId, String adType) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.adsId = adsId;
        this.adType = adType;
    }

    /**
     * Volley calls this to build the body of a POST or PUT request; the package name is read from
     * the adapter's context on each call, and ad_type is always "3".
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("ads_id", adsId);
        params.put("type", adType);
        params.put("app_package_name", adapter.context.getPackageName());
        params.put("ad_type", "3");
        return params;
    }
}
