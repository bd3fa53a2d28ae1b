package app.ui;

import android.view.View;

import com.cyreno.changer.BlenderActivity;

import b.a.a.k;

/**
 * Each click builds a fresh BlendTask bound to this activity, runs it, then closes the dialog.
 */
public class TaskDismissListener implements View.OnClickListener {
    public final BlenderActivity activity;
    public final k dialog;

    public TaskDismissListener(BlenderActivity activity, k dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.new BlendTask().execute();
        dialog.dismiss();
    }
}
