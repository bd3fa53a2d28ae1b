/*
 * Click handler that dismisses the given dialog and then finishes the mosaic activity, closing the
 * screen behind it.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cyreno.changer.MosaicActivity;

public class DialogCloseFinishListener implements View.OnClickListener {
    public final MosaicActivity activity;
    public final AlertDialog dialog;

    public DialogCloseFinishListener(MosaicActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
