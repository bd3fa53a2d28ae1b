/*
 * Dialog button handler that starts BlenderActivity's BlendTask and then closes the dialog.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.BlenderActivity;

import androidx.appcompat.app.AlertDialog;

public class TaskDismissListener implements View.OnClickListener {
    public final BlenderActivity activity;
    public final AlertDialog dialog;

    public TaskDismissListener(BlenderActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // BlendTask is an inner class, so it is created through the activity instance; each click
        // makes a new task.
        activity.new BlendTask().execute();
        dialog.dismiss();
    }
}
