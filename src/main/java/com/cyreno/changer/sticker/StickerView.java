/*
 * Keeps an ordered list of DrawableStickers, each with its own matrix, and draws them first to
 * last so later ones appear on top. onTouchEvent switches on mode. A down hit-tests from the top
 * and stores the sticker's matrix and touch point, and a second finger switches to pinch with its
 * distance, angle and midpoint. Every move rebuilds the matrix from the stored copy instead of
 * adding deltas.
 */
package com.cyreno.changer.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.changer.core.sticker.DrawableSticker;

/**
 * Draws its stickers in order. A touch on a sticker selects the top one under the finger: one
 * finger drags it, two pinch and rotate it about their midpoint. Touches elsewhere, and all
 * touches while locked, pass on to the views below.
 */
public class StickerView extends View {
    public final List<DrawableSticker> stickers = new ArrayList<>();
    public DrawableSticker currentSticker;
    public boolean locked;
    /** 0 idle, 1 drag, 2 pinch and rotate. */
    public int mode;
    /**
     * The selected sticker's matrix at gesture start; each move applies its change on top of a
     * copy of it.
     */
    public final Matrix downMatrix = new Matrix();
    public final PointF downPoint = new PointF();
    /**
     * Midpoint of the two fingers at the second down; scale and rotation pivot here, not at the
     * current midpoint.
     */
    public final PointF midPoint = new PointF();
    public float downDistance;
    public float downAngle;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the sticker centred in the view and selects it. */
    public void addSticker(DrawableSticker sticker) {
        // The translation is added to the sticker's existing matrix, so it shifts whatever
        // placement the sticker already has.
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        currentSticker = sticker;
        stickers.add(sticker);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (DrawableSticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = 0;
                // Walks from the end of the list, the top-most drawn sticker, and stops at the
                // first hit.
                for (int i = stickers.size() - 1; i >= 0 && mode == 0; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        currentSticker = stickers.get(i);
                        mode = 1;
                    }
                }
                if (mode == 0) {
                    // Returning false passes the touch to views below, and no further events of
                    // this gesture arrive here.
                    return false;
                }
                downMatrix.set(currentSticker.matrix);
                downPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third changes nothing.
                if (mode != 0 && event.getPointerCount() == 2) {
                    downDistance = distance(event);
                    downAngle = angle(event);
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    downMatrix.set(currentSticker.matrix);
                    mode = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postTranslate(event.getX() - downPoint.x, event.getY() - downPoint.y);
                } else if (mode == 2 && event.getPointerCount() >= 2 && downDistance > 0) {
                    // Example: fingers 100 px apart at the pinch start and 150 px apart now give
                    // scale 1.5; the downDistance check avoids dividing by zero when both fingers
                    // started on one spot.
                    float scale = distance(event) / downDistance;
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    currentSticker.matrix.postRotate(angle(event) - downAngle, midPoint.x, midPoint.y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting any finger ends the gesture; a finger still down does not resume
                // dragging until a new down.
                mode = 0;
                break;
        }
        return true;
    }

    public static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    public static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
