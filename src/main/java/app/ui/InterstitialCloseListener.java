/*
 * Close control for the InterstitialAd activity; a click finishes that activity and returns to the
 * screen that launched it.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.InterstitialAd;

public class InterstitialCloseListener implements View.OnClickListener {
    public final InterstitialAd activity;

    public InterstitialCloseListener(InterstitialAd interstitialAd) {
        this.activity = interstitialAd;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
