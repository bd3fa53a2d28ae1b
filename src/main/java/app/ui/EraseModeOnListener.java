/*
 * Turns erase mode on in the shared drawing view, shows the offset seek bar, and stops any
 * animation on both cut layouts.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.EraseActivity;

public class EraseModeOnListener implements View.OnClickListener {
    public final EraseActivity activity;

    public EraseModeOnListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EraseActivity.getOffsetSeekBarLayout(activity).setVisibility(View.VISIBLE);
        // Passing true turns erasing on. EraseModeOffListener passes false and otherwise runs the
        // same steps in the same order.
        EraseActivity.logicView.setEraseMode(true);
        EraseActivity.getInsideCutLayout(activity).clearAnimation();
        EraseActivity.getOutsideCutLayout(activity).clearAnimation();
    }
}
