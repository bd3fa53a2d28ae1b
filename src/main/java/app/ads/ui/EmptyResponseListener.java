package app.ads.ui;

import d.c.b.r;

/**
 * Ignores the response body. The constructor argument is not kept.
 */
public class EmptyResponseListener implements r.b_2 {

    public EmptyResponseListener(AdsAdapter adsAdapter) {
    }

    @Override
    public void a(Object o) {
        String response = (String) o;
    }
}
