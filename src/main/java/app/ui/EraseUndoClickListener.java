/*
 * Click handler for undo on the erase screen that shows a busy dialog and runs EraseUndoRunnable
 * on a new thread, which later dismisses the dialog.
 */
package app.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.cyreno.changer.EraseActivity;
import com.cyreno.changer.R;

public class EraseUndoClickListener implements View.OnClickListener {

    public final EraseActivity eraseActivity;

    public EraseUndoClickListener(EraseActivity eraseActivity) {
        this.eraseActivity = eraseActivity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is stored in eraseActivity.importDialog so the runnable can dismiss it. The
        // true argument makes it indeterminate.
        eraseActivity.importDialog = ProgressDialog.show(eraseActivity, "",
                eraseActivity.getString(R.string.undoing)+"...", true);
        eraseActivity.importDialog.setCancelable(false);
        new Thread(new EraseUndoRunnable(EraseUndoClickListener.this)).start();
    }
}
