package app.ui;

import com.cyreno.changer.EraseActivity;
import com.cyreno.changer.LogicView;

public class EraseLogicCallback implements LogicView.StateListener {

    public final EraseActivity activity;

    public EraseLogicCallback(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void postToUi(int visibilityFlag) {
        // Views may only be touched on the UI thread, so the flag is handed to EraseHideRunnable
        // there and to EraseToggleRunnable (0 hides, 1 shows the seek panels while a finger draws).
        activity.runOnUiThread(new EraseHideRunnable(this, visibilityFlag));
        activity.runOnUiThread(new EraseToggleRunnable(this, visibilityFlag));
    }
}
