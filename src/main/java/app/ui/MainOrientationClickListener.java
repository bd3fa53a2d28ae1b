/*
 * Click handler that opens the rating dialog only while the "orientation" flag in the private
 * "mypref3" preferences is false.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.cyreno.changer.MainActivity;

public class MainOrientationClickListener implements View.OnClickListener {

    public final MainActivity mainActivity;

    public MainOrientationClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // The preferences object is stored on the activity's field as well as read here.
        mainActivity.preferences = mainActivity.getSharedPreferences("mypref3", Context.MODE_PRIVATE);
        // The default of false means that when the key has not yet been saved, the dialog is
        // shown.
        boolean rated = mainActivity.preferences.getBoolean("orientation",false);
        if (!rated) {
            MainActivity.openRatingDialog(mainActivity);
        }
    }
}
