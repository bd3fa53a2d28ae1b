/*
 * Runnable posted to the UI thread that sets the seek container to GONE for mode 0 and to VISIBLE
 * for mode 1. Any other mode leaves the container unchanged.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.EraseActivity;

public class EraseToggleRunnable implements Runnable {

    public final EraseLogicCallback owner;
    public final int visibilityMode;

    public EraseToggleRunnable(EraseLogicCallback owner, int visibilityMode) {
        this.owner = owner;
        this.visibilityMode = visibilityMode;
    }

    @Override
    public void run() {
        if (visibilityMode == 0) {
            EraseActivity.getSeekContainer(owner.activity).setVisibility(View.GONE);
        }
        if (visibilityMode == 1) {
            EraseActivity.getSeekContainer(owner.activity).setVisibility(View.VISIBLE);
        }
    }
}
