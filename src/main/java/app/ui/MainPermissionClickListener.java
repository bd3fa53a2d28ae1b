/*
 * Click handler that, once both entries of MainActivity.permissions are granted, creates the cut
 * folders, turns ads on through AdConfig.adsEnabled and opens the gallery. On API 23 and up, if
 * either permission is missing, it only requests them under code 100 and opens nothing.
 */
package app.ui;

import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.cyreno.changer.MainActivity;

public class MainPermissionClickListener implements View.OnClickListener {

    public final MainActivity mainActivity;

    public MainPermissionClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }


    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!MainActivity.checkPermission(mainActivity, MainActivity.permissions[0])
                    || !MainActivity.checkPermission(mainActivity, MainActivity.permissions[1])) {
                ActivityCompat.requestPermissions(mainActivity,
                        MainActivity.permissions,
                        100);
            }
            else {
                // The folders are created before the gallery opens, and the ads flag is set before
                // showGallery runs.
                mainActivity.createCutFolders();
                AdConfig.adsEnabled = true;
                mainActivity.showGallery(false, false, false);
            }
        } else {
            // Below API 23, permissions are granted at install time, so no check is made.
            mainActivity.createCutFolders();
            AdConfig.adsEnabled = true;
            mainActivity.showGallery(false, false, false);
        }
    }
}
