/*
 * Keeps one drawable and the Matrix that places it. draw and contains both go through that one
 * matrix, so moving, scaling or turning the sticker only needs a change to matrix. The size comes
 * from the drawable's intrinsic size, so drawable must be set before getWidth, getHeight or
 * contains is called.
 */
package app.changer.core.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A drawable placed on a StickerView: matrix maps the drawable's own box (0, 0, width, height)
 * into the view.
 */
public class DrawableSticker {
    public Drawable drawable;
    public final Matrix matrix = new Matrix();

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public void draw(Canvas canvas) {
        // The save and restore around the concat keep the sticker's transform from affecting
        // whatever is drawn on the canvas after it.
        canvas.save();
        canvas.concat(matrix);
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        canvas.restore();
    }

    /** True when the view point (x, y) falls inside the sticker's box. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // Hit testing maps the touch back into the drawable's own box. Example: a matrix that
        // scales by 2 and moves by (100, 50) maps view point (140, 90) to (20, 20).
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
