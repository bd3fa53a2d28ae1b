/*
 * Switches the erase screen to restore mode. It shows the restore panel, turns touch on for the
 * logic view, removes the main layout's touch listener, marks only the restore icon as pressed,
 * then sets mode 4 and redraws.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.EraseActivity;
import com.cyreno.changer.R;

public class RestoreModeListener implements View.OnClickListener {
    public final EraseActivity activity;

    public RestoreModeListener(EraseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showModePanel(R.id.restore_btn_lay);
        EraseActivity.logicView.setTouchEnabled(true);
        // Removes the ScaleRotateTouchListener that zoom mode attaches, so the main layout no
        // longer has a touch listener.
        EraseActivity.getMainLayout(activity).setOnTouchListener(null);
        EraseActivity.getRestoreButton(activity).setImageResource(R.drawable.reset_press);
        EraseActivity.getZoomButton(activity).setImageResource(R.drawable.zoom_unpress);
        EraseActivity.getMagicButton(activity).setImageResource(R.drawable.ic_magic_unpressd);
        EraseActivity.getLassoButton(activity).setImageResource(R.drawable.lasso_unpress);
        EraseActivity.getEraseButton(activity).setImageResource(R.drawable.eraser_unpress);
        EraseActivity.logicView.setMODE(4);
        EraseActivity.logicView.invalidate();
    }
}
