/*
 * Sets the erase screen's background to a drawable decoded at screen width by panel height. It
 * keeps a full load of the same drawable as the preview bitmap, then starts the import.
 */
package app.ui;

import com.cyreno.changer.EraseActivity;
import com.cyreno.changer.R;

import app.util.ImageUtils;

public class EraseBackgroundLoader implements Runnable {
    public final EraseActivity activity;

    public EraseBackgroundLoader(EraseActivity activity) {
        this.activity = activity;
    }

    public void run() {
        EraseActivity.getBackgroundImage(activity).setImageBitmap(ImageUtils.decodeSampledBitmap(activity, R.drawable.tbg1, EraseActivity.getScreenWidth(activity), EraseActivity.getPanelHeight(activity)));
        EraseActivity.previewBitmap = ImageUtils.loadDrawable(activity, R.drawable.tbg1);
        EraseActivity.runImport(activity);
    }
}
