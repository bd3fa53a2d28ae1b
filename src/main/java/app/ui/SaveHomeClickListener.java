/*
 * Returns from SaveActivity to MainActivity and handles an interstitial: it shows one if loaded,
 * or else starts or requests one through InterstitialAdHelper. It then finishes the save screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cyreno.changer.MainActivity;
import com.cyreno.changer.SaveActivity;

public class SaveHomeClickListener implements View.OnClickListener {
    public final SaveActivity activity;

    public SaveHomeClickListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent home = new Intent(activity, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MainActivity in the task
        // instead of stacking a new one on top.
        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(home);
        // Any exception from the ad calls is swallowed, so the save screen still finishes.
        try {
            if (SaveActivity.getInterstitialAd(activity).isLoaded())
                SaveActivity.getInterstitialAd(activity).show();
            else {
                if (InterstitialAdHelper.hasToken()) {
                    InterstitialAdHelper.startInterstitial(activity.getApplicationContext());
                } else {
                    InterstitialAdHelper adHelper = new InterstitialAdHelper(activity.getApplicationContext());
                    adHelper.requestAd();
                }
            }
        } catch (Exception e) {
        }
        // Finishing after MainActivity starts removes this screen from the back stack.
        activity.finish();
    }
}
