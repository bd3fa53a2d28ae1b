/*
 * Adds one static helper to PointF for the angle between two vectors.
 */
package com.cyreno.changer;

import android.graphics.PointF;

/**
 * A two-finger span vector for the zoom gestures (ScaleRotateTouchListener).
 */
public class Vector2D extends PointF {

    /** The turn from one vector to another, in degrees. */
    public static float getAngle(Vector2D from, Vector2D to) {
        // From (1, 0) to (0, 1) this gives 90 - 0 = 90 degrees; the result is not wrapped, so it
        // ranges from -360 to 360.
        return (float) Math.toDegrees(Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x));
    }
}
