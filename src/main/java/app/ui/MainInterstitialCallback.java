/*
 * Ad listener that keeps nothing from its constructor argument and ignores load failures.
 */
package app.ui;

import com.cyreno.changer.MainActivity;

import com.google.android.gms.ads.AdListener;

public class MainInterstitialCallback extends AdListener {
    public MainInterstitialCallback(MainActivity mainActivity) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
