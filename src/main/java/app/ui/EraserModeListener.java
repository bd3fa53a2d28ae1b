/*
 * Switches the erase screen to eraser mode. It shows the eraser panel, turns touch on for the
 * logic view, removes the main layout's touch listener, marks only the eraser icon as pressed,
 * then sets mode 1 and redraws.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.EraseActivity;
import com.cyreno.changer.R;

public class EraserModeListener implements View.OnClickListener {
    public final EraseActivity activity;

    public EraserModeListener(EraseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showModePanel(R.id.erase_btn_lay);
        EraseActivity.logicView.setTouchEnabled(true);
        // Removes the ScaleRotateTouchListener that zoom mode installs on the main layout.
        EraseActivity.getMainLayout(activity).setOnTouchListener(null);
        EraseActivity.getEraseButton(activity).setImageResource(R.drawable.eraser_press);
        EraseActivity.getZoomButton(activity).setImageResource(R.drawable.zoom_unpress);
        EraseActivity.getMagicButton(activity).setImageResource(R.drawable.ic_magic_unpressd);
        EraseActivity.getRestoreButton(activity).setImageResource(R.drawable.reset_unpress);
        EraseActivity.getLassoButton(activity).setImageResource(R.drawable.lasso_unpress);
        // Mode numbers used by the listeners in this package: 0 zoom, 1 eraser, 2 auto, 3 lasso, 4
        // restore.
        EraseActivity.logicView.setMODE(1);
        EraseActivity.logicView.invalidate();
    }
}
