/*
 * Volley response listener that receives a string response and does nothing with it.
 */
package app.ads.ui;

import com.android.volley.Response;

public class EmptyResponseListener implements Response.Listener {

    public EmptyResponseListener(AdsAdapter adsAdapter) {
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
    }
}
