package app.ui;

import com.cyreno.changer.EraseActivity;

import d.g.b.a.a.b_2;

/**
 * The eraser's interstitial listener. Like the other screens' ad listeners it ignores a failed
 * load; the done button then falls back to the in-house interstitial.
 */
public class AdListenerImpl extends b_2 {
    public AdListenerImpl(EraseActivity activity) {
    }

    @Override
    public void a(int errorCode) {
    }
}
