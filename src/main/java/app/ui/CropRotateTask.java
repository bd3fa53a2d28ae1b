/*
 * Runnable posted by CropRotateClickListener that adds 90 to the crop activity's cropCounter and
 * passes the sum to cropImageView.a.
 */
package app.ui;

public class CropRotateTask implements Runnable {

    public final CropRotateClickListener rotateClick;

    public CropRotateTask(CropRotateClickListener cropRotateClickListener) {
        this.rotateClick = cropRotateClickListener;
    }

    @Override
    public void run() {
        int rotated = rotateClick.cropActivity.cropCounter+90;
        // The sum is taken before this check, so a counter of 360 still passes 450 and only the
        // stored counter is reset to 0.
        if (rotateClick.cropActivity.cropCounter == 360) {
            rotateClick.cropActivity.cropCounter = 0;
        }
        rotateClick.cropActivity.cropImageView.a(rotated);
    }
}
