/*
 * Runnable posted to the UI thread. It sets the offset seek-bar layout to View.GONE only when the
 * code it was built with is 5; any other code does nothing.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.EraseActivity;

public class EraseHideRunnable implements Runnable {

    public final EraseLogicCallback owner;
    public final int visibilityCode;

    public EraseHideRunnable(EraseLogicCallback owner, int visibilityCode) {
        this.owner = owner;
        this.visibilityCode = visibilityCode;
    }

    @Override
    public void run() {
        if (visibilityCode == 5) {
            EraseActivity.getOffsetSeekBarLayout(owner.activity).setVisibility(View.GONE);
        }
    }
}
