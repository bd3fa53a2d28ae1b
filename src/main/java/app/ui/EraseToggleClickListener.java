/*
 * Flips the logic view's toggle state and shows it on the brush button, with a square background
 * when off and a pressed circle when on; the view is redrawn either way.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.EraseActivity;
import com.cyreno.changer.R;

public class EraseToggleClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    public EraseToggleClickListener(EraseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The static logic view can be null; a click then changes nothing, including the button
        // background.
        if (EraseActivity.logicView == null) {
            return;
        }

        if (EraseActivity.logicView.isToggled()) {
            EraseActivity.logicView.setToggled(false);
            EraseActivity.logicView.invalidate();
            EraseActivity.getBrushButton(activity).setBackgroundResource(R.drawable.square_01);
        } else {
            EraseActivity.logicView.setToggled(true);
            EraseActivity.getBrushButton(activity).setBackgroundResource(R.drawable.circle_press);
            EraseActivity.logicView.invalidate();
        }
    }
}
