package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cyreno.changer.Vector2D;

/**
 * Detects two-finger gestures.
 */
public class TwoFingerGestureDetector {

    /**
     * A callback used to notify about two-finger gestures.
     */
    public interface GestureListener {
        /**
         * Called when a two-finger gesture has started.
         * @param v the {@link View} that is the target of this event.
         * @param detector this {@link TwoFingerGestureDetector} that is
         * managing the gesture.
         * @return <code>true</code> if the gesture shall be handled,
         * <code>false</code> otherwise.
         */
        boolean onGestureStart(View v, TwoFingerGestureDetector detector);

        /**
         * Called when a gesture has been updated due to pointer movement.
         * @return <code>true</code> if the gesture has been consumed,
         * <code>false</code> otherwise.
         */
        boolean onGestureUpdate(View v, TwoFingerGestureDetector detector);
    }

    /**
     * Convenience class providing a dummy implementation of a
     * {@link GestureListener}.
     */
    public static class SimpleGestureListener implements GestureListener {
        @Override public boolean onGestureStart(View v, TwoFingerGestureDetector detector) {
            return false;
        }
        @Override public boolean onGestureUpdate(View v, TwoFingerGestureDetector detector) {
            return false;
        }
        /**
         * Called when a two-finger gesture has ended. Will only be called when
         * {@link #onGestureStart(View, TwoFingerGestureDetector)} has
         * returned <code>true</code> and before another call to
         * {@link #onGestureStart(View, TwoFingerGestureDetector)}.
         */
        public void onGestureEnd(View v, TwoFingerGestureDetector detector) {
        }
    }

    /**
     * onGestureEnd is always reached through a cast, so the listener passed in must extend
     * SimpleGestureListener.
     */
    public final GestureListener listener;
    /* Pointer IDs for pointers tracked for the gesture. */
    public boolean primaryPointerDown;
    /**
     * Ids of the two tracked pointers, or -1 when none is tracked. primaryPointerDown is true
     * while only the first finger counts.
     */
    public int pointer1Id;
    public int pointer2Id;
    /**
     * Set when a tracked pointer is missing from an event. Every event is then rejected until the
     * next ACTION_DOWN resets it.
     */
    public boolean pointerLost;
    /**
     * Owned copies made with obtain(). Each must be recycled before it is replaced, and reset()
     * recycles both.
     */
    public MotionEvent prevEvent;
    public MotionEvent currEvent;
    public boolean inProgress;
    /**
     * Spans are always pointer 2 minus pointer 1, per axis.
     */
    public float prevSpanX;
    public float prevSpanY;
    /**
     * -1 means "not computed yet". getScaleFactor() fills these lazily after each update.
     */
    public float currSpan;
    public float prevSpan;
    public float scaleFactor;
    public float focusX;
    public float focusY;
    public Vector2D spanVector = new Vector2D();
    public float currPressure;
    public float prevPressure;
    public float spanX;
    public float spanY;

    /**
     * Constructs a new instance of TwoFingerGestureDetector.
     * @param listener the {@link GestureListener} that will be notified when
     * touch events occur.
     */
    public TwoFingerGestureDetector(GestureListener listener) {
        this.listener = listener;
    }

    //Event handlers

    /**
     * A touch event occurred. Calls the gesture listener.
     * @param v the {@link View} that is the target of this event.
     * @param event a {@link MotionEvent} that describes this touch event.
     * @return <code>true</code> if the event was consumed, <code>false</code>
     * otherwise.
     */
    public boolean onTouchEvent(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // A new first finger always starts from scratch, which also clears pointerLost.
        if (action == MotionEvent.ACTION_DOWN) {
            reset();
        }
        if (pointerLost) {
            return false;
        }
        if (!inProgress) {
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    pointer1Id = event.getPointerId(0);
                    primaryPointerDown = true;
                    return true;
                }
                // The second finger starts the gesture. prevEvent must be set before
                // updateStateByEvent, which reads it.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    if (prevEvent != null) {
                        prevEvent.recycle();
                    }
                    prevEvent = MotionEvent.obtain(event);
                    int pointerIndex = event.getActionIndex();
                    int index1 = event.findPointerIndex(pointer1Id);
                    pointer2Id = event.getPointerId(pointerIndex);
                    // If the first pointer is gone, or is the finger that just landed, any other
                    // pointer becomes pointer 1.
                    if (index1 < 0 || index1 == pointerIndex) {
                        pointer1Id = event.getPointerId(
                                findNewPointerIndex(event, pointer2Id, -1));
                    }
                    primaryPointerDown = false;
                    updateStateByEvent(v, event);
                    // The gesture only counts as in progress if the listener accepts it. Otherwise
                    // later fingers retry the start here.
                    inProgress = listener.onGestureStart(v, this);
                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    reset();
                }
            }
        } else {
            switch (action) {
                // A further finger ends the current gesture and restarts it with the new finger as
                // pointer 2. The ids are saved because reset() clears them.
                case MotionEvent.ACTION_POINTER_DOWN: {
                    ((SimpleGestureListener) listener).onGestureEnd(v, this);
                    int oldPrimary1 = pointer1Id;
                    int oldPrimary2 = pointer2Id;
                    reset();
                    prevEvent = MotionEvent.obtain(event);
                    pointer1Id = primaryPointerDown ? oldPrimary1 : oldPrimary2;
                    pointer2Id = event.getPointerId(event.getActionIndex());
                    primaryPointerDown = false;
                    if (event.findPointerIndex(pointer1Id) < 0 ||
                            pointer1Id == pointer2Id) {
                        pointer1Id = event.getPointerId(findNewPointerIndex(event, pointer2Id, -1));
                    }
                    updateStateByEvent(v, event);
                    inProgress = listener.onGestureStart(v, this);
                    return true;
                }
                // With more than two fingers, a lifted tracked pointer is swapped for a remaining
                // one and the gesture restarts. Lifting an untracked finger only refreshes the
                // snapshots. With two fingers the gesture ends.
                case MotionEvent.ACTION_POINTER_UP: {
                    boolean pointersFixed = true;
                    int pointerCount = event.getPointerCount();
                    int pointerIndex = event.getActionIndex();
                    int pointerId = event.getPointerId(pointerIndex);
                    if (pointerCount > 2) {
                        int newPointerIndex = -1;
                        if (pointerId == pointer1Id) {
                            newPointerIndex = findNewPointerIndex(event, pointer2Id, pointerIndex);
                            if (newPointerIndex < 0) {
                                pointersFixed = false;
                            } else {
                                ((SimpleGestureListener) listener).onGestureEnd(v, this);
                                pointer1Id = event.getPointerId(newPointerIndex);
                                primaryPointerDown = true;
                                prevEvent.recycle();
                                prevEvent = MotionEvent.obtain(event);
                                updateStateByEvent(v, event);
                                inProgress = listener.onGestureStart(v, this);
                            }
                        } else if (pointerId == pointer2Id) {
                            newPointerIndex = findNewPointerIndex(event, pointer1Id, pointerIndex);
                            if (newPointerIndex < 0) {
                                pointersFixed = false;
                            } else {
                                ((SimpleGestureListener) listener).onGestureEnd(v, this);
                                pointer2Id = event.getPointerId(newPointerIndex);
                                primaryPointerDown = false;
                                prevEvent.recycle();
                                prevEvent = MotionEvent.obtain(event);
                                updateStateByEvent(v, event);
                                inProgress = listener.onGestureStart(v, this);
                            }
                        }
                        // Every path above advances prevEvent to this event, so the next move is
                        // measured from here.
                        prevEvent.recycle();
                        prevEvent = MotionEvent.obtain(event);
                        updateStateByEvent(v, event);
                    } else {
                        pointersFixed = false;
                    }
                    if (pointersFixed) {
                        return true;
                    }
                    updateStateByEvent(v, event);
                    int pointer = pointerId == pointer1Id ? pointer2Id : pointer1Id;
                    int idx = event.findPointerIndex(pointer);
                    // The focus is moved onto the finger that stays, and it survives reset().
                    focusX = event.getX(idx);
                    focusY = event.getY(idx);
                    ((SimpleGestureListener) listener).onGestureEnd(v, this);
                    reset();
                    // The remaining finger becomes the sole pointer, so a new finger can start a
                    // fresh gesture.
                    pointer1Id = pointer;
                    primaryPointerDown = true;
                    return true;
                }
                case MotionEvent.ACTION_CANCEL: {
                    ((SimpleGestureListener) listener).onGestureEnd(v, this);
                    reset();
                    return true;
                }
                // Only resets: onGestureEnd is not called on ACTION_UP.
                case MotionEvent.ACTION_UP: {
                    reset();
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    updateStateByEvent(v, event);

                    // Only accept the event if the relative pressure is above
                    // a certain limit.
                    if (!(currPressure / prevPressure <= 0.67f)) {
                        // prevEvent only advances when the listener consumes the update. Otherwise
                        // the next move is still measured from the last consumed event. Pressure
                        // 0.5 after 1.0 gives a ratio of 0.5 and skips the update.
                        if (listener.onGestureUpdate(v, this)) {
                            prevEvent.recycle();
                            prevEvent = MotionEvent.obtain(event);
                            return true;
                        }
                    }
                    return true;
                }
            }
        }
        return true;
    }

    // find alternate pointer for current gesture
    public final int findNewPointerIndex(MotionEvent event, int gestureId,
            int recentId) {
        int count = event.getPointerCount();
        int index1 = event.findPointerIndex(gestureId);
        for (int idx = 0; idx < count; ++idx) {
            if (idx != recentId && idx != index1) {
                return idx;
            }
        }
        return -1;
    }

    /**
     * Leaves primaryPointerDown, the focus and the span values untouched.
     */
    public final void reset() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        inProgress = false;
        pointer1Id = -1;
        pointer2Id = -1;
        pointerLost = false;
    }

    // re-compute gesture information
    public final void updateStateByEvent(View v, MotionEvent curr) {
        if (currEvent != null) {
            currEvent.recycle();
        }
        currEvent = MotionEvent.obtain(curr);
        currSpan = scaleFactor = prevSpan = -1;
        spanVector.set(0, 0);

        final MotionEvent prev = prevEvent;

        final int prevIndex1 = prev.findPointerIndex(pointer1Id);
        final int prevIndex2 = prev.findPointerIndex(pointer2Id);
        final int currIndex1 = curr.findPointerIndex(pointer1Id);
        final int currIndex2 = curr.findPointerIndex(pointer2Id);

        // If either pointer is missing from either event, the state is marked lost and a running
        // gesture ends. The other fields then keep their old values.
        if (prevIndex1 < 0 || prevIndex2 < 0 || currIndex1 < 0 || currIndex2 < 0) {
            pointerLost = true;
            if (inProgress) {
                ((SimpleGestureListener) listener).onGestureEnd(v, this);
            }
            return;
        }

        final float px0 = prev.getX(prevIndex1);
        final float py0 = prev.getY(prevIndex1);
        final float px1 = prev.getX(prevIndex2);
        final float py1 = prev.getY(prevIndex2);
        final float cx0 = curr.getX(currIndex1);
        final float cy0 = curr.getY(currIndex1);
        final float cx1 = curr.getX(currIndex2);
        final float cy1 = curr.getY(currIndex2);
        spanVector.set(cx1 - cx0, cy1 - cy0);
        prevSpanX = px1 - px0;
        prevSpanY = py1 - py0;
        spanX = cx1 - cx0;
        spanY = cy1 - cy0;
        // The focus is the midpoint. Pointers at (100,200) and (300,400) give a span of (200,200)
        // and a focus of (200,300).
        focusX = cx0 + spanX * 0.5f;
        focusY = cy0 + spanY * 0.5f;
        long timeDelta = curr.getEventTime() - prev.getEventTime();
        // Sum of both tracked pointers' pressures, compared with prevPressure in ACTION_MOVE.
        currPressure = curr.getPressure(currIndex1) + curr.getPressure(currIndex2);
        prevPressure = prev.getPressure(prevIndex1) + prev.getPressure(prevIndex2);
    }

    /**
     * Returns the scaling factor from the previous event to the current
     * event. This value is defined as the current span divided by the
     * previous span.
     * @return The scaling factor from the previous event to the current
     * event.
     */
    public float getScaleFactor() {
        // Spans at 200 now and 100 before give a factor of 2.0. A previous span of 0 yields
        // Infinity or NaN under float division.
        if (scaleFactor == -1) {
            if (currSpan == -1) {                
                currSpan = (float) Math.sqrt(spanX * spanX + spanY * spanY);
            }
            float currSpan = this.currSpan;
            if (prevSpan == -1) {
                prevSpan = (float) Math.sqrt(prevSpanX * prevSpanX + prevSpanY * prevSpanY);
            }
            scaleFactor = currSpan / prevSpan;
        }
        return scaleFactor;
    }
}
