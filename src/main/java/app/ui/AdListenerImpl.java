/*
 * Overrides only the failed-load callback, with an empty body; the activity passed in is not kept,
 * so the listener holds no state.
 */
package app.ui;

import com.cyreno.changer.EraseActivity;

import com.google.android.gms.ads.AdListener;

/**
 * The eraser's interstitial listener. Like the other screens' ad listeners it ignores a failed
 * load; the done button then falls back to the in-house interstitial.
 */
public class AdListenerImpl extends AdListener {
    public AdListenerImpl(EraseActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
