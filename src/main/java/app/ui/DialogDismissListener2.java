package app.ui;

import android.view.View;

import com.cyreno.changer.BlenderActivity;

import androidx.appcompat.app.AlertDialog;

public class DialogDismissListener2 implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener2(BlenderActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only closes the dialog. Nothing else runs on this click.
        dialog.dismiss();
    }
}
