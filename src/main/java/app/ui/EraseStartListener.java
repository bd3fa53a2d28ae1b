/*
 * Shows a non-cancelable redoing progress dialog and starts a worker thread running
 * DelayedEraseTask, which redoes on the logic view and then dismisses the dialog.
 */
package app.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.cyreno.changer.EraseActivity;
import com.cyreno.changer.R;

public class EraseStartListener implements View.OnClickListener {
    public final EraseActivity activity;

    public EraseStartListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is stored on the activity so that the worker task can dismiss it later.
        activity.saveDialog = ProgressDialog.show(activity, "", activity.getString(R.string.redoing) + "...", true);
        // Not cancelable, so the user cannot close the dialog before the task does.
        activity.saveDialog.setCancelable(false);
        Thread redoThread = new Thread(new DelayedEraseTask(this));
        redoThread.start();
    }
}
