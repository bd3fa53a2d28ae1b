/*
 * Prepares the source bitmap for the erase screen and then dismisses the import dialog. The bitmap
 * is first fitted into a square whose side is the larger of screen width and panel height, then
 * resized to screen width by panel height when it is larger, or smaller on both sides. A mutable
 * copy and the image size are kept, a transparent 42 dp border is added, and the framed result is
 * fitted the same way. A failure or a null bitmap sets the busy flag, which ImportDismissListener
 * reads to show an error and finish.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.Toast;

import com.cyreno.changer.EraseActivity;
import com.cyreno.changer.R;

import app.util.ImageUtils;

public class EraseImageLoadTask implements Runnable {
    public final EraseActivity activity;

    public EraseImageLoadTask(EraseActivity activity) {
        this.activity = activity;
    }

    public void run() {

        try {
            if (EraseActivity.getSourceBitmap(activity) != null) {
                int size;
                // For example, a width of 1080 and a panel height of 1500 give 1500, so the first
                // resize targets 1500 by 1500.
                size = EraseActivity.getScreenWidth(activity) > EraseActivity.getPanelHeight(activity) ? EraseActivity.getScreenWidth(activity) : EraseActivity.getPanelHeight(activity);
                Bitmap scaledBitmap = null;
                try {
                    // If resizing throws, scaledBitmap stays null and is stored anyway; the
                    // getWidth call below then throws, and the outer catch marks the import as
                    // failed.
                    scaledBitmap = ImageUtils.resizeBitmap(EraseActivity.getSourceBitmap(activity), size, size);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EraseActivity.setSourceBitmap(activity, scaledBitmap);
                new StringBuilder().append(EraseActivity.getSourceBitmap(activity).getWidth()).append(" ").append(EraseActivity.getScreenWidth(activity)).append(" Resizing Image ");
                if (EraseActivity.getSourceBitmap(activity).getWidth() <= EraseActivity.getScreenWidth(activity)) {
                    EraseActivity.getSourceBitmap(activity).getHeight();
                    EraseActivity.getPanelHeight(activity);
                }
                // Resizes when either side exceeds the target or both sides are smaller; a bitmap
                // that matches one side exactly and is smaller on the other is left as it is.
                if (EraseActivity.getSourceBitmap(activity).getWidth() > EraseActivity.getScreenWidth(activity) || EraseActivity.getSourceBitmap(activity).getHeight() > EraseActivity.getPanelHeight(activity)) {
                    EraseActivity.setSourceBitmap(activity, ImageUtils.resizeBitmap(EraseActivity.getSourceBitmap(activity), EraseActivity.getScreenWidth(activity), EraseActivity.getPanelHeight(activity)));
                } else if (EraseActivity.getSourceBitmap(activity).getWidth() < EraseActivity.getScreenWidth(activity) && EraseActivity.getSourceBitmap(activity).getHeight() < EraseActivity.getPanelHeight(activity)) {
                    EraseActivity.setSourceBitmap(activity, ImageUtils.resizeBitmap(EraseActivity.getSourceBitmap(activity), EraseActivity.getScreenWidth(activity), EraseActivity.getPanelHeight(activity)));
                }
            } else {
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, activity.getResources().getString(R.string.import_error), 1).show();
                // finish does not end this method; execution continues to the null check below,
                // which sets the busy flag.
                activity.finish();
            }

            if (EraseActivity.getSourceBitmap(activity) == null) {
                EraseActivity.setBusy(activity, true);
            } else {
                // A mutable copy of the fitted, unframed bitmap goes into the static sourceBitmap
                // field, and imageWidth and imageHeight are taken from that same bitmap.
                EraseActivity.sourceBitmap = EraseActivity.getSourceBitmap(activity).copy(EraseActivity.getSourceBitmap(activity).getConfig(), true);

                // If this returns 84, a 1000 by 800 image becomes a 1168 by 968 frame, because the
                // padding is added twice on each axis.
                int insetPadding = ImageUtils.dpToPx(activity, 42);
                EraseActivity.imageWidth = EraseActivity.getSourceBitmap(activity).getWidth();
                EraseActivity.imageHeight = EraseActivity.getSourceBitmap(activity).getHeight();

                // Surround the image with a transparent border of insetPadding on every side
                Bitmap framedBitmap = Bitmap.createBitmap(EraseActivity.getSourceBitmap(activity).getWidth() + insetPadding + insetPadding, EraseActivity.getSourceBitmap(activity).getHeight() + insetPadding + insetPadding, EraseActivity.getSourceBitmap(activity).getConfig());
                Canvas canvas = new Canvas(framedBitmap);
                canvas.drawColor(Color.TRANSPARENT);
                canvas.drawBitmap(EraseActivity.getSourceBitmap(activity), (float) insetPadding, (float) insetPadding, null);


                EraseActivity.setSourceBitmap(activity, framedBitmap);

                // The border can push the frame past the screen bounds, so the same fit rule runs
                // again on the framed bitmap.
                if (EraseActivity.getSourceBitmap(activity).getWidth() > EraseActivity.getScreenWidth(activity) || EraseActivity.getSourceBitmap(activity).getHeight() > EraseActivity.getPanelHeight(activity)) {
                    EraseActivity.setSourceBitmap(activity, ImageUtils.resizeBitmap(EraseActivity.getSourceBitmap(activity), EraseActivity.getScreenWidth(activity), EraseActivity.getPanelHeight(activity)));
                } else if (EraseActivity.getSourceBitmap(activity).getWidth() < EraseActivity.getScreenWidth(activity) && EraseActivity.getSourceBitmap(activity).getHeight() < EraseActivity.getPanelHeight(activity)) {
                    EraseActivity.setSourceBitmap(activity, ImageUtils.resizeBitmap(EraseActivity.getSourceBitmap(activity), EraseActivity.getScreenWidth(activity), EraseActivity.getPanelHeight(activity)));
                }
            }
            // The one-second pause delays the dismiss call at the end of the method.
            Thread.sleep(1000);
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            EraseActivity.setBusy(activity, true);
            EraseActivity.dismissImportDialog(activity);
        } catch (Exception e) {
            e.printStackTrace();
            EraseActivity.setBusy(activity, true);
            EraseActivity.dismissImportDialog(activity);
        }
        // Reached on success and after either catch, so the import dialog is dismissed on both
        // paths; after a failure dismissImportDialog runs twice.
        EraseActivity.dismissImportDialog(activity);
    }
}
