/*
 * Click handler that only dismisses the given dialog; the activity argument is accepted but not
 * stored, so the screen stays open.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cyreno.changer.MosaicActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(MosaicActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
