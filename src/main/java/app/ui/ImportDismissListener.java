package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.cyreno.changer.EraseActivity;
import com.cyreno.changer.R;

public class ImportDismissListener implements DialogInterface.OnDismissListener {
    public final EraseActivity activity;

    public ImportDismissListener(EraseActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is built once the screen is destroyed. A set busy flag means the import failed, so
     * show an error and leave; otherwise set up the logic view.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.isDestroyed()) {
            return;
        }
        if (EraseActivity.isBusy(activity)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.import_error), Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            EraseActivity.runSetupLogicView(activity);
        }
    }
}
