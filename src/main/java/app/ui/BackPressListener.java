/*
 * Routes a view click to the activity's back handling, so the button acts like the system back
 * key.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.BlenderActivity;

public class BackPressListener implements View.OnClickListener {
    public final BlenderActivity activity;

    public BackPressListener(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
