package app.ui;

import android.view.View;

import com.cyreno.changer.MosaicActivity;

public class DialogCloseFinishListener implements View.OnClickListener {
    public final MosaicActivity activity;
    public final b.a.a.k dialog;

    public DialogCloseFinishListener(MosaicActivity activity, b.a.a.k dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The dialog is dismissed before the activity finishes, so it is not left attached to a
     * closing window.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
