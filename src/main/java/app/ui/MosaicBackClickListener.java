/*
 * Click handler that forwards to the activity's onBackPressed, so the button acts like the system
 * back key.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.MosaicActivity;

public class MosaicBackClickListener implements View.OnClickListener {

    public final MosaicActivity activity;

    public MosaicBackClickListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
