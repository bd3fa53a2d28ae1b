/*
 * Switches the erase screen to lasso mode. It shows the offset seek bar and the lasso panel, turns
 * touch on for the logic view, removes the main layout's touch listener, marks only the lasso icon
 * as pressed, then sets mode 3 and redraws.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.EraseActivity;
import com.cyreno.changer.R;

public class LassoModeListener implements View.OnClickListener {
    public final EraseActivity activity;

    public LassoModeListener(EraseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Unlike the other mode listeners, this one also makes the offset seek bar layout visible,
        // and it does so before the mode panel is shown.
        EraseActivity.getOffsetSeekBarLayout(activity).setVisibility(View.VISIBLE);
        activity.showModePanel(R.id.lasso_btn_lay);
        EraseActivity.logicView.setTouchEnabled(true);
        EraseActivity.getMainLayout(activity).setOnTouchListener(null);
        EraseActivity.getLassoButton(activity).setImageResource(R.drawable.lasso_press);
        EraseActivity.getZoomButton(activity).setImageResource(R.drawable.zoom_unpress);
        EraseActivity.getMagicButton(activity).setImageResource(R.drawable.ic_magic_unpressd);
        EraseActivity.getRestoreButton(activity).setImageResource(R.drawable.reset_unpress);
        EraseActivity.getEraseButton(activity).setImageResource(R.drawable.eraser_unpress);
        EraseActivity.logicView.setMODE(3);
        EraseActivity.logicView.invalidate();
    }
}
