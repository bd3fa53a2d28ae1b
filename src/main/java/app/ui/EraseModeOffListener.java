/*
 * Puts the erase screen's drawing view into non-erase mode, shows the offset seek bar, and stops
 * any animation on the inside and outside cut layouts.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.EraseActivity;

public class EraseModeOffListener implements View.OnClickListener {
    public final EraseActivity activity;

    public EraseModeOffListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EraseActivity.getOffsetSeekBarLayout(activity).setVisibility(View.VISIBLE);
        // logicView is a static field, so this changes the one shared drawing view, not a view
        // tied to the activity that was passed in.
        EraseActivity.logicView.setEraseMode(false);
        EraseActivity.getInsideCutLayout(activity).clearAnimation();
        EraseActivity.getOutsideCutLayout(activity).clearAnimation();
    }
}
