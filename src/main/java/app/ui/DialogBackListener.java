/*
 * Dialog button handler that closes the given AlertDialog and then runs the activity's back
 * navigation.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.BlenderActivity;

import androidx.appcompat.app.AlertDialog;

public class DialogBackListener implements View.OnClickListener {
    public final BlenderActivity activity;
    public final AlertDialog dialogs;

    public DialogBackListener(BlenderActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialogs = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it is not left showing while onBackPressed runs; by
        // default, onBackPressed finishes the activity.
        dialogs.dismiss();
        activity.onBackPressed();
    }
}
