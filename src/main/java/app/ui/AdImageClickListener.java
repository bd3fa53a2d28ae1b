/*
 * Reports the click first and then opens clickUrl in whichever app handles a view intent. If no
 * app can open it, or the link cannot be used, the exception is printed and the tap does nothing
 * more.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyreno.changer.InterstitialAd;

/**
 * A tap on the interstitial's image reports the click (type "1") and opens the ad's link.
 */
public class AdImageClickListener implements View.OnClickListener {
    public final InterstitialAd activity;

    public AdImageClickListener(InterstitialAd interstitialAd) {
        this.activity = interstitialAd;
    }

    @Override
    public void onClick(View v) {
        InterstitialAd.requestAd(activity, activity.adId, "1");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.clickUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
