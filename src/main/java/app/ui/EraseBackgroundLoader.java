package app.ui;

import com.cyreno.changer.EraseActivity;
import com.cyreno.changer.R;

import b.v.ka;

public class EraseBackgroundLoader implements Runnable {
    public final EraseActivity activity;

    public EraseBackgroundLoader(EraseActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the backdrop scaled to the panel, keeps a preview of the same drawable, then starts
     * the import.
     */
    public void run() {
        EraseActivity.getBackgroundImage(activity).setImageBitmap(ka.a(activity, R.drawable.tbg1, EraseActivity.getScreenWidth(activity), EraseActivity.getPanelHeight(activity)));
        EraseActivity.previewBitmap = ka.b(activity, R.drawable.tbg1);
        EraseActivity.runImport(activity);
    }
}
