/*
 * Dialog button handler that starts the activity's ApplyTask and then dismisses the dialog.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cyreno.changer.MosaicActivity;

public class MosaicApplyListener implements View.OnClickListener {
    public final MosaicActivity activity;
    public final AlertDialog dialog;

    public MosaicApplyListener(MosaicActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // ApplyTask is an inner class of the activity, so it is created through the activity
        // instance with activity.new.
        activity.new ApplyTask().execute();
        dialog.dismiss();
    }
}
