/*
 * Loads the thumbnails and then runs the mosaic step for the activity; an exception from either
 * step is swallowed, so a thumbnail failure also skips runMosaic.
 */
package app.ui;

import com.cyreno.changer.MosaicActivity;

public class MosaicInitRunnable implements Runnable {
    public final MosaicActivity activity;

    public MosaicInitRunnable(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            MosaicActivity.loadThumbnails(activity);
            MosaicActivity.runMosaic(activity);
        } catch (Exception e) {
        }
    }
}
