package app.ads.ui;

import d.c.b.r;
import d.c.b.v;

/**
 * Builds a message from the error. The constructor argument is not kept.
 */
public class ErrorLogListener implements r.a_2 {

    public ErrorLogListener(AdsAdapter adsAdapter) {
    }

    @Override
    public void a(v error) {
        StringBuilder sb = new StringBuilder("Error While getting Interstitial Response: ");
        sb.append(error.toString());
    }
}
