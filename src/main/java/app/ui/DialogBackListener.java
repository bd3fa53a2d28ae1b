package app.ui;

import android.view.View;

import com.cyreno.changer.BlenderActivity;

import b.a.a.k;

public class DialogBackListener implements View.OnClickListener {
    public final BlenderActivity activity;
    public final k dialogs;

    public DialogBackListener(BlenderActivity activity, k dialog) {
        this.activity = activity;
        this.dialogs = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismiss first, then run the activity's own back handling.
        dialogs.dismiss();
        activity.onBackPressed();
    }
}
