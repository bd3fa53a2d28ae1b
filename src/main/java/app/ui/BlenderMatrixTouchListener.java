/*
 * Turns touches on the display image into one Matrix held by the activity. Each gesture first
 * copies drawMatrix into touchMatrix, and every move rebuilds drawMatrix from that copy, so
 * changes never build up across events. One finger translates the image by its distance from the
 * down point. A second finger switches to scaling about the two-finger midpoint and rotating about
 * the view centre. After the switch, every event applies drawMatrix to the touched view and is fed
 * to the gesture detector, whose result is returned.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cyreno.changer.BlenderActivity;

/**
 * Pans, pinch-scales and rotates displayImage through drawMatrix. touchMode is 5 when idle, 6
 * while dragging and 7 while pinching.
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
        // setImageMatrix only takes effect with the MATRIX scale type; note that it is set on the
        // static displayImage, not on v.
        BlenderActivity.displayImage.setScaleType(ImageView.ScaleType.MATRIX);
        ImageView imageView = (ImageView) v;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Snapshot taken at gesture start; every move below rebuilds drawMatrix from it.
                activity.touchMatrix.set(activity.drawMatrix);
                activity.midPoint.set(event.getX(), event.getY());
                activity.touchMode = 6;
                // A null matrixValues means no second finger has landed, so moves skip rotation.
                activity.matrixValues = null;
                break;
            case MotionEvent.ACTION_UP:
                activity.touchMode = 5;
                activity.matrixValues = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activity.touchMode == 6) {
                    // Resetting to the snapshot makes the translation a total offset from the down
                    // point: down at (100,100) and a move to (130,90) gives (30,-10) from the
                    // snapshot.
                    activity.drawMatrix.set(activity.touchMatrix);
                    activity.drawMatrix.postTranslate(event.getX() - activity.midPoint.x, event.getY() - activity.midPoint.y);
                } else if (activity.touchMode == 7 && event.getPointerCount() == 2) {
                    float fingerSpacing = BlenderActivity.getFingerSpacing(activity, event);
                    activity.drawMatrix.set(activity.touchMatrix);
                    // At a spacing of 10 or less the matrix stays at the snapshot, with no
                    // scaling.
                    if (fingerSpacing > 10.0f) {
                        // Ratio of the current spacing to the spacing stored when the second
                        // finger landed: 200 then and 300 now gives 1.5.
                        float scaleFactor = fingerSpacing / BlenderActivity.getScaleFactor(activity);
                        activity.drawMatrix.postScale(scaleFactor, scaleFactor, activity.startPoint.x, activity.startPoint.y);
                    }
                    if (activity.matrixValues != null) {
                        BlenderActivity.setRotationAngle(activity, BlenderActivity.getRotationAngleFromEvent(activity, event));
                        // Rotates by the change in angle since the second finger went down, about
                        // the centre of the view's measured size, which is found with integer
                        // division.
                        activity.drawMatrix.postRotate(BlenderActivity.getRotationAngle(activity) - activity.lastAngle, v.getMeasuredWidth() / 2, v.getMeasuredHeight() / 2);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Records the starting finger spacing, the baseline for the scale ratio in moves.
                BlenderActivity.setScaleFactor(activity, BlenderActivity.getFingerSpacing(activity, event));
                activity.touchMatrix.set(activity.drawMatrix);
                // computeMidPoint writes into startPoint, the pivot that moves use for scaling.
                BlenderActivity.computeMidPoint(activity, activity.startPoint, event);
                activity.touchMode = 7;
                // Storing both pointers' coordinates makes matrixValues non-null, which enables
                // rotation on later moves.
                activity.matrixValues = new float[4];
                activity.matrixValues[0] = event.getX(0);
                activity.matrixValues[1] = event.getX(1);
                activity.matrixValues[2] = event.getY(0);
                activity.matrixValues[3] = event.getY(1);
                // Baseline angle; moves rotate by the difference from it.
                activity.lastAngle = BlenderActivity.getRotationAngleFromEvent(activity, event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger returns to idle, so the finger that stays down does
                // nothing until a new ACTION_DOWN.
                activity.touchMode = 5;
                activity.matrixValues = null;
                break;
        }
        imageView.setImageMatrix(activity.drawMatrix);
        return gestureDetector.onTouchEvent(event);
    }
}
