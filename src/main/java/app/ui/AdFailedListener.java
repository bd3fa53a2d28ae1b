/*
 * Ad listener whose failure callback ignores the error code and does nothing; the activity
 * argument is not kept.
 */
package app.ui;

import com.cyreno.changer.MosaicActivity;

import com.google.android.gms.ads.AdListener;

public class AdFailedListener extends AdListener {
    public AdFailedListener(MosaicActivity activity) {}

    @Override
    public void onAdFailedToLoad(int errorCode) {}
}
