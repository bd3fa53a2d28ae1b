package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cyreno.changer.BlenderActivity;

/**
 * Pans, pinch-scales and rotates displayImage through drawMatrix. maxStickerCount serves as the
 * mode: 5 is idle, 6 is drag and 7 is pinch.
 */
public class BlenderMatrixTouchListener implements View.OnTouchListener {

    public final BlenderActivity activity;
    // One detector for the listener's life, so it sees whole event sequences such as a double tap.
    public final GestureDetector gestureDetector;

    public BlenderMatrixTouchListener(BlenderActivity activity) {
        this.activity = activity;
        gestureDetector = new GestureDetector(activity, activity.new StickerGestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // setImageMatrix only takes effect with the MATRIX scale type.
        BlenderActivity.displayImage.setScaleType(ImageView.ScaleType.MATRIX);
        ImageView imageView = (ImageView) v;
        // Masked actions: 0 down, 1 up, 2 move, 5 second finger down, 6 a finger lifts.
        switch (event.getAction() & 255) {
            case 0:
                // Every move restarts from touchMatrix, the state at touch-down, plus the total
                // finger offset.
                activity.touchMatrix.set(activity.drawMatrix);
                activity.midPoint.set(event.getX(), event.getY());
                activity.maxStickerCount = 6;
                activity.matrixValues = null;
                break;
            case 1:
                activity.maxStickerCount = 5;
                activity.matrixValues = null;
                break;
            case 2:
                if (activity.maxStickerCount == 6) {
                    activity.drawMatrix.set(activity.touchMatrix);
                    activity.drawMatrix.postTranslate(event.getX() - activity.midPoint.x, event.getY() - activity.midPoint.y);
                } else if (activity.maxStickerCount == 7 && event.getPointerCount() == 2) {
                    float fingerSpacing = BlenderActivity.getFingerSpacing(activity, event);
                    activity.drawMatrix.set(activity.touchMatrix);
                    if (fingerSpacing > 10.0f) {
                        // Current spacing over the spacing stored at second-finger down; e.g. 300
                        // / 150 doubles the image about startPoint.
                        float scaleFactor = fingerSpacing / BlenderActivity.getScaleFactor(activity);
                        float f = activity.startPoint.x;
                        float f2 = activity.startPoint.y;
                        activity.drawMatrix.postScale(scaleFactor, scaleFactor, f, f2);
                    }
                    // Rotation is the angle change since the second finger went down, applied
                    // about the view centre.
                    if (activity.matrixValues != null) {
                        BlenderActivity.setRotationAngle(activity, BlenderActivity.getRotationAngleFromEvent(activity, event));
                        activity.drawMatrix.postRotate(BlenderActivity.getRotationAngle(activity) - activity.lastAngle, v.getMeasuredWidth() / 2, v.getMeasuredHeight() / 2);
                    }
                }
                break;
            case 5:
                BlenderActivity.setScaleFactor(activity, BlenderActivity.getFingerSpacing(activity, event));
                activity.touchMatrix.set(activity.drawMatrix);
                BlenderActivity.computeMidPoint(activity, activity.startPoint, event);
                activity.maxStickerCount = 7;
                // Stores both fingers' start positions. Being non-null also enables rotation on
                // move.
                activity.matrixValues = new float[4];
                activity.matrixValues[0] = event.getX(0);
                activity.matrixValues[1] = event.getX(1);
                activity.matrixValues[2] = event.getY(0);
                activity.matrixValues[3] = event.getY(1);
                activity.lastAngle = BlenderActivity.getRotationAngleFromEvent(activity, event);
                break;
            case 6:
                // Lifting any finger ends pinch mode. Dragging resumes only on the next down.
                activity.maxStickerCount = 5;
                activity.matrixValues = null;
                break;
        }
        imageView.setImageMatrix(activity.drawMatrix);
        return gestureDetector.onTouchEvent(event);
    }
}
