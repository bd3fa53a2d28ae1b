package app.ui;

import android.view.View;

import com.cyreno.changer.MosaicActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final b.a.a.k dialog;

    public DialogDismissListener(MosaicActivity activity, b.a.a.k dialog) {
        this.dialog = dialog;
    }

    /**
     * Closes the dialog only; the activity argument is not kept.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
