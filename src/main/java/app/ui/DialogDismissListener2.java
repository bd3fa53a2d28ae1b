package app.ui;

import android.view.View;

import com.cyreno.changer.BlenderActivity;

import b.a.a.k;

public class DialogDismissListener2 implements View.OnClickListener {
    public final k dialog;

    public DialogDismissListener2(BlenderActivity activity, k dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only closes the dialog. Nothing else runs on this click.
        dialog.dismiss();
    }
}
