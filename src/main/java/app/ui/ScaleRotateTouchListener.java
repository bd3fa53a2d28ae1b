/*
 * Lets the user drag a view with one finger and scale it, and optionally rotate it, with two, by
 * changing the view's own translation, pivot, scale and rotation. Each event first goes to a
 * TwoFingerGestureDetector. Its ScaleListener turns focus and span changes into a TransformInfo,
 * which applyTransform then applies. onTouch handles one-finger drags and skips them while that
 * detector reports a gesture in progress. With pixelTouchEnabled, a touch on a fully transparent
 * pixel of the view's drawing cache is passed through instead of consumed.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.cyreno.changer.Vector2D;

public class ScaleRotateTouchListener implements View.OnTouchListener {

    /**
     * Copy of the view's drawing cache taken on a down when pixel touch is on; it is sampled for
     * transparency and recycled on an up.
     */
    public Bitmap pixelBitmap;
    public float lastX;
    public float lastY;
    /**
     * Each down sets this to false when it hits an opaque pixel in bounds, so later moves and the
     * up are consumed without sampling. Otherwise it is true, and later events are sampled again.
     */
    public boolean drawing = false;
    /**
     * Optional extra detector; when non-null, it receives every event that is not passed through.
     */
    public GestureDetector gestureDetector = null;
    /**
     * Receives every event before anything else; its inProgress flag suppresses one-finger drags.
     */
    public TwoFingerGestureDetector gestureHandler;
    /**
     * Copied into each TransformInfo; applyTransform clamps the view's scale into this range,
     * which the constructor sets to 0.5 to 8.
     */
    public float maxScale;
    public float minScale;
    /**
     * Off by default; when on, touches that land on transparent pixels return false.
     */
    public boolean pixelTouchEnabled = false;
    /**
     * Controls only whether a rotation delta is computed; the view turns only when rotationEnabled
     * is also true.
     */
    public boolean angleEnabled = true;
    public boolean rotationEnabled = false;
    public boolean scaleEnabled = true;
    public boolean translationEnabled = true;
    /**
     * -1 means no pointer is tracked. It is set on down, cleared on up and cancel, and handed to
     * the other finger when the tracked one lifts.
     */
    public int pointerId = -1;

    public ScaleRotateTouchListener() {
        TwoFingerGestureDetector twoFingerGestureDetector = new TwoFingerGestureDetector(new ScaleListener());
        this.gestureHandler = twoFingerGestureDetector;
        this.maxScale = 8.0f;
        this.minScale = 0.5f;
    }

    /**
     * Applies one two-finger update. It moves the pivot to the starting focus without visibly
     * shifting the view, translates by the focus delta, multiplies the scale uniformly and clamps
     * it, and, when rotation is on, adds the rotation delta wrapped into -180 to 180.
     */
    private void applyTransform(View view, TransformInfo transformInfo) {
        float pivotX = transformInfo.pivotX;
        float pivotY = transformInfo.pivotY;
        if (!(view.getPivotX() == pivotX && view.getPivotY() == pivotY)) {
            // Keep the view in place on screen while its pivot moves.
            float[] before = {0.0f, 0.0f};
            // Maps the view's local origin into parent space before and after the pivot change,
            // then subtracts the difference from translation: if the origin moves from (10,10) to
            // (14,8), translation shifts by (-4,+2).
            view.getMatrix().mapPoints(before);
            view.setPivotX(pivotX);
            view.setPivotY(pivotY);
            float[] after = {0.0f, 0.0f};
            view.getMatrix().mapPoints(after);
            view.setTranslationX(view.getTranslationX() - (after[0] - before[0]));
            view.setTranslationY(view.getTranslationY() - (after[1] - before[1]));
        }
        // Runs after the pivot fix, so the delta is mapped through the updated matrix.
        translateView(view, transformInfo.deltaX, transformInfo.deltaY);
        // scaleX is the base for both axes. With scaleX 2, factor 5 gives 10, clamped to 8; factor
        // 0.2 gives 0.4, raised to 0.5.
        float max = Math.max(transformInfo.minScale, Math.min(transformInfo.maxScale, view.getScaleX() * transformInfo.scaleFactor));
        view.setScaleX(max);
        view.setScaleY(max);
        if (rotationEnabled) {
            float rotation = view.getRotation() + transformInfo.rotationDelta;
            // One wrap step only: 190 becomes -170, and -200 becomes 160.
            if (rotation > 180.0f) {
                rotation -= 360.0f;
            } else if (rotation < -180.0f) {
                rotation += 360.0f;
            }
            view.setRotation(rotation);
        }
    }

    /**
     * The delta is in the view's local coordinates; mapVectors applies scale and rotation but not
     * translation. At scale 2, a local delta of 5 moves the view 10 px in its parent, so the view
     * follows the finger.
     */
    public static void translateView(View view, float deltaX, float deltaY) {
        float[] delta = {deltaX, deltaY};
        view.getMatrix().mapVectors(delta);
        view.setTranslationX(view.getTranslationX() + delta[0]);
        view.setTranslationY(view.getTranslationY() + delta[1]);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int newIndex;
        // Fed before any pass-through check, so the two-finger detector sees every event.
        this.gestureHandler.onTouchEvent(view, event);
        boolean passThrough = false;
        if (this.pixelTouchEnabled) {
            // Touches on transparent pixels are not consumed, so they reach the views below.
            try {
                // A move while not drawing is always handled, and an up while not drawing frees
                // the sampled bitmap.
                if (event.getAction() == MotionEvent.ACTION_MOVE && !this.drawing) {
                    passThrough = false;
                } else if (event.getAction() == MotionEvent.ACTION_UP && !this.drawing) {
                    this.drawing = true;
                    if (this.pixelBitmap != null) {
                        this.pixelBitmap.recycle();
                    }
                    passThrough = false;
                } else {
                    // Touch point relative to the view's on-screen origin, then rotated by the
                    // negative of the view's rotation to undo it.
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    int rawX = (int) (event.getRawX() - ((float) location[0]));
                    int rawY = (int) (event.getRawY() - ((float) location[1]));
                    float rotation = view.getRotation();
                    Matrix matrix = new Matrix();
                    matrix.postRotate(-rotation);
                    float[] point = {(float) rawX, (float) rawY};
                    matrix.mapPoints(point);
                    int x = (int) point[0];
                    int y = (int) point[1];
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        this.drawing = true;
                        view.setDrawingCacheEnabled(true);
                        // The drawing cache holds the view's content at its unscaled size, so
                        // screen offsets must be divided by the scale.
                        this.pixelBitmap = Bitmap.createBitmap(view.getDrawingCache());
                        // Reduces to x divided by scaleX: width 200, scaleX 2 and x 100 give
                        // 200/400*100 = 50. The y line also uses scaleX because applyTransform
                        // keeps the scale uniform.
                        x = (int) ((((float) this.pixelBitmap.getWidth()) / (this.pixelBitmap.getWidth() * view.getScaleX())) * ((float) x));
                        y = (int) ((((float) this.pixelBitmap.getHeight()) / (this.pixelBitmap.getHeight() * view.getScaleX())) * ((float) y));
                        view.setDrawingCacheEnabled(false);
                    }
                    if (x >= 0 && y >= 0 && x <= this.pixelBitmap.getWidth() && y <= this.pixelBitmap.getHeight()) {
                        // getPixel returns 0 only for fully transparent black, and only then is
                        // the touch passed through.
                        if (this.pixelBitmap.getPixel(x, y) == 0) {
                            passThrough = true;
                        }
                        // On a down, this result fixes how the rest of the gesture is handled (see
                        // drawing).
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            this.drawing = passThrough;
                        }
                    }
                    new StringBuilder();
                    if (x >= 0 && y >= 0 && x <= this.pixelBitmap.getWidth()) {
                        this.pixelBitmap.getHeight();
                    }
                }
            } catch (Exception e) {
                // Any exception while sampling makes the touch count as consumed.
                passThrough = false;
            }
            if (passThrough) {
                // Not consuming lets the event reach views beneath. For a down, Android then sends
                // the rest of that gesture elsewhere.
                return false;
            }
        }
        GestureDetector gestureDetector = this.gestureDetector;
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        if (!this.translationEnabled) {
            // With translation off, events are still consumed, but no one-finger drag is applied.
            return true;
        }
        int action = event.getAction();
        // ANDing the action with its masked form gives the masked action, because the mask keeps
        // only the low byte.
        switch (action & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = event.getX();
                this.lastY = event.getY();
                // Tracks the first finger's id so moves follow the same finger even if pointer
                // indexes change.
                this.pointerId = event.getPointerId(0);
                return true;
            case MotionEvent.ACTION_UP:
                this.pointerId = -1;
                return true;
            case MotionEvent.ACTION_MOVE:
                int findPointerIndex = event.findPointerIndex(this.pointerId);
                // The tracked pointer is not in this event, so the move is ignored.
                if (findPointerIndex == -1) {
                    return true;
                }
                float x = event.getX(findPointerIndex);
                float y = event.getY(findPointerIndex);
                // While two fingers drive the transform, the drag is skipped so both paths do not
                // move the view.
                if (this.gestureHandler.inProgress) {
                    return true;
                }
                // lastX and lastY stay at the down point. Because the view moves under the finger,
                // the finger's local coordinates drift back toward that point, so each delta is
                // only the new movement.
                translateView(view, x - this.lastX, y - this.lastY);
                return true;
            case MotionEvent.ACTION_CANCEL:
                this.pointerId = -1;
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Extracts the index of the finger going up; for example, action 0x0106 gives
                // index 1.
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (event.getPointerId(pointerIndex) != this.pointerId) {
                    return true;
                }
                // Hands tracking to the other of the first two fingers and resets the reference
                // point to it, so the view does not jump.
                if (pointerIndex == 0) {
                    newIndex = 1;
                } else {
                    newIndex = 0;
                }
                this.lastX = event.getX(newIndex);
                this.lastY = event.getY(newIndex);
                this.pointerId = event.getPointerId(newIndex);
                return true;
            default:
                return true;
        }
    }

    /**
     * Holds the values for one update: pivot, translation deltas, scale factor, rotation delta and
     * scale bounds.
     */
    private class TransformInfo {
        public float pivotY;

        public TransformInfo() {
        }

        public float scaleFactor;
        public float pivotX;
        public float rotationDelta;
        public float deltaX;
        public float deltaY;
        public float minScale;
        public float maxScale;
    }

    /**
     * lastX, lastY and lastVector are set only in onGestureStart, so each update measures focus
     * and span against the gesture's starting values.
     */
    private class ScaleListener extends TwoFingerGestureDetector.SimpleGestureListener {
        public Vector2D lastVector;
        public float lastX;
        public float lastY;

        public ScaleListener() {
            this.lastVector = new Vector2D();
        }

        @Override
        public boolean onGestureUpdate(View view, TwoFingerGestureDetector twoFingerGestureDetector) {
            float scaleFactor;
            float rotationDelta;
            float deltaX;
            float deltaY = 0.0f;
            TransformInfo transformInfo = new TransformInfo();
            if (ScaleRotateTouchListener.this.scaleEnabled) {
                scaleFactor = twoFingerGestureDetector.getScaleFactor();
            } else {
                scaleFactor = 1.0f;
            }
            transformInfo.scaleFactor = scaleFactor;
            if (ScaleRotateTouchListener.this.angleEnabled) {
                // Angle from the starting span vector to the current one.
                rotationDelta = Vector2D.getAngle(this.lastVector, twoFingerGestureDetector.spanVector);
            } else {
                rotationDelta = 0.0f;
            }
            transformInfo.rotationDelta = rotationDelta;
            if (ScaleRotateTouchListener.this.translationEnabled) {
                deltaX = twoFingerGestureDetector.focusX - this.lastX;
            } else {
                deltaX = 0.0f;
            }
            transformInfo.deltaX = deltaX;
            if (ScaleRotateTouchListener.this.translationEnabled) {
                // deltaY starts at 0, so with translation off it needs no else branch.
                deltaY = twoFingerGestureDetector.focusY - this.lastY;
            }
            transformInfo.deltaY = deltaY;
            // The pivot is the focus point captured at gesture start.
            transformInfo.pivotX = this.lastX;
            transformInfo.pivotY = this.lastY;
            transformInfo.minScale = ScaleRotateTouchListener.this.minScale;
            transformInfo.maxScale = ScaleRotateTouchListener.this.maxScale;
            ScaleRotateTouchListener.this.applyTransform(view, transformInfo);
            return false;
        }

        @Override
        public boolean onGestureStart(View view, TwoFingerGestureDetector twoFingerGestureDetector) {
            this.lastX = twoFingerGestureDetector.focusX;
            this.lastY = twoFingerGestureDetector.focusY;
            this.lastVector.set(twoFingerGestureDetector.spanVector);
            return true;
        }
    }
}
