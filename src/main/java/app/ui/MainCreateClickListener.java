/*
 * Click handler for the create action on the main screen. On API 23 and up it first checks both
 * entries of MainActivity.permissions and, if either is missing, only requests them under code
 * 100. Otherwise, and on every device below API 23, it opens CreationActivity and then tries an
 * interstitial. It shows the loaded ad if there is one, or requests a new ad when
 * InterstitialAdHelper has no token, or starts the helper's interstitial when it has one.
 */
package app.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.cyreno.changer.CreationActivity;
import com.cyreno.changer.MainActivity;

public class MainCreateClickListener implements View.OnClickListener {

    public final MainActivity mainActivity;

    public MainCreateClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Runtime permissions only exist from API 23, so older devices go straight to navigation.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!MainActivity.checkPermission(mainActivity, MainActivity.permissions[0])
                    || !MainActivity.checkPermission(mainActivity, MainActivity.permissions[1])) {
                // Nothing opens on this path. The result comes back in the activity's permission
                // callback under request code 100.
                ActivityCompat.requestPermissions(mainActivity,
                        MainActivity.permissions,
                        100);
            }
            else {
                Intent intent = new Intent(mainActivity, CreationActivity.class);
                mainActivity.startActivity(intent);

                // The activity is started before this block, so any Exception from the ad calls is
                // swallowed without stopping navigation.
                try {
                    if (MainActivity.interstitialAd.isLoaded()) {
                        MainActivity.interstitialAd.show();
                    } else {
                        if (!InterstitialAdHelper.hasToken()) {
                            new InterstitialAdHelper(mainActivity.getApplicationContext()).requestAd();
                        } else {
                            InterstitialAdHelper.startInterstitial(mainActivity.getApplicationContext());
                        }
                    }
                } catch (Exception e) {

                }
            }
        } else {
            Intent intent = new Intent(mainActivity, CreationActivity.class);
            mainActivity.startActivity(intent);

            try {
                if (MainActivity.interstitialAd.isLoaded()) {
                    MainActivity.interstitialAd.show();
                } else {
                    if (!InterstitialAdHelper.hasToken()) {
                        new InterstitialAdHelper(mainActivity.getApplicationContext()).requestAd();
                    } else {
                        InterstitialAdHelper.startInterstitial(mainActivity.getApplicationContext());
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
