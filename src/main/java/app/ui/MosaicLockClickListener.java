/*
 * Click handler that locks the activity's sticker view with setLocked(true) before it opens the
 * save dialog.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.MosaicActivity;

public class MosaicLockClickListener implements View.OnClickListener {

    public final MosaicActivity activity;

    public MosaicLockClickListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MosaicActivity.getStickerView(activity).setLocked(true);
        activity.showSaveDialog();
    }
}
