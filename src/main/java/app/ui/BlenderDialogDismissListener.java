/*
 * Click listener that keeps only the dialog to dismiss; the blender activity passed in is not
 * stored.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.BlenderActivity;

import androidx.appcompat.app.AlertDialog;

public class BlenderDialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public BlenderDialogDismissListener(BlenderActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only closes the dialog. Nothing else runs on this click.
        dialog.dismiss();
    }
}
