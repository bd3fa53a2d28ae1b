/*
 * Locks BlenderActivity's sticker view and then opens the activity's save dialog.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.BlenderActivity;

public class LockAndApplyListener implements View.OnClickListener {
    public final BlenderActivity activity;

    public LockAndApplyListener(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The sticker view is locked before the save dialog is shown.
        BlenderActivity.getStickerView(activity).setLocked(true);
        activity.showSaveDialog();
    }
}
