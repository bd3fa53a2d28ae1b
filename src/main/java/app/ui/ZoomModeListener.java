/*
 * Switches the erase screen to zoom mode. It turns touch off for the logic view, gives the main
 * layout a new ScaleRotateTouchListener, shows the zoom panel, marks only the zoom icon as
 * pressed, then sets mode 0 and redraws.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.EraseActivity;
import com.cyreno.changer.R;

public class ZoomModeListener implements View.OnClickListener {
    public final EraseActivity activity;

    public ZoomModeListener(EraseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        EraseActivity.logicView.setTouchEnabled(false);
        // A new listener is created on each click, so any state it holds starts over whenever zoom
        // is selected again.
        ScaleRotateTouchListener touchListener = new ScaleRotateTouchListener();
        EraseActivity.getMainLayout(activity).setOnTouchListener(touchListener);
        activity.showModePanel(R.id.zoom_btn_lay);
        EraseActivity.getZoomButton(activity).setImageResource(R.drawable.zoom_press);
        EraseActivity.getMagicButton(activity).setImageResource(R.drawable.ic_magic_unpressd);
        EraseActivity.getRestoreButton(activity).setImageResource(R.drawable.reset_unpress);
        EraseActivity.getLassoButton(activity).setImageResource(R.drawable.lasso_unpress);
        EraseActivity.getEraseButton(activity).setImageResource(R.drawable.eraser_unpress);
        EraseActivity.logicView.setMODE(0);
        EraseActivity.logicView.invalidate();
    }
}
