/*
 * show() stores a bitmap, a point in bitmap coordinates and a brush radius, then invalidates.
 * onDraw fills a circle whose radius is a quarter of the view's shorter side with the bitmap
 * scaled 2x and shifted so the point lands at the centre, then outlines the brush radius in red at
 * the same 2x scale.
 */
package com.cyreno.changer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * The eraser's loupe: while a finger works on the LogicView, it shows the area around the brush
 * point twice enlarged in the top-left corner, so the finger does not hide it.
 */
public class ShaderView extends View {
    public final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap bitmap;
    public float pointX, pointY, brushRadius;

    public ShaderView(Context context) {
        super(context);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.RED);
        ring.setStrokeWidth(3);
    }

    /** Shows the loupe around (x, y) of the bitmap; a null bitmap hides it. */
    public void show(Bitmap bitmap, float x, float y, float radius) {
        this.bitmap = bitmap;
        pointX = x;
        pointY = y;
        brushRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until show() gets a bitmap that has not been recycled.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Example: an 800x600 view gives size 150; point (100, 50) maps to 100*2 + 150 - 200 = 150
        // and 50*2 + 150 - 100 = 150, which is the circle's centre.
        float size = Math.min(getWidth(), getHeight()) / 4f;
        float zoom = 2f;
        Matrix matrix = new Matrix();
        matrix.setScale(zoom, zoom);
        matrix.postTranslate(size - pointX * zoom, size - pointY * zoom);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        fill.setShader(shader);
        canvas.drawCircle(size, size, size, fill);
        canvas.drawCircle(size, size, brushRadius * zoom, ring);
    }
}
