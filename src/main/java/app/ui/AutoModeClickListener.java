/*
 * Switches the erase screen to auto mode. It shows the auto panel, turns touch on for the logic
 * view, removes the main layout's touch listener, marks only the magic icon as pressed, then sets
 * mode 2 and redraws.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.EraseActivity;
import com.cyreno.changer.R;

public class AutoModeClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    public AutoModeClickListener(EraseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showModePanel(R.id.auto_btn_lay);
        EraseActivity.logicView.setTouchEnabled(true);
        // Removes the ScaleRotateTouchListener that zoom mode puts on the main layout.
        EraseActivity.getMainLayout(activity).setOnTouchListener(null);
        EraseActivity.getMagicButton(activity).setImageResource(R.drawable.ic_magic_presed);
        EraseActivity.getZoomButton(activity).setImageResource(R.drawable.zoom_unpress);
        EraseActivity.getRestoreButton(activity).setImageResource(R.drawable.reset_unpress);
        EraseActivity.getLassoButton(activity).setImageResource(R.drawable.lasso_unpress);
        EraseActivity.getEraseButton(activity).setImageResource(R.drawable.eraser_unpress);
        EraseActivity.logicView.setMODE(2);
        EraseActivity.logicView.invalidate();
    }
}
