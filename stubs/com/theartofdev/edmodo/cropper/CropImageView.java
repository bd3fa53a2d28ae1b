// Stand-in for the image-cropper library's CropImageView: a small working replacement (see the class comment).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stands in for the crop view of the Android-Image-Cropper library (CropImageView), with the
 * members CropActivity and its Crop* listeners call; a small working replacement. It shows the
 * bitmap fitted in the view under a crop window: dragging a corner resizes the window, dragging
 * inside it moves it. While the aspect ratio is fixed the window stays square. a(degrees) is the
 * library's rotateImage: it turns the bitmap by the given degrees (quarter turns, clockwise).
 * getCroppedImage returns the bitmap's pixels under the window.
 */
public class CropImageView extends View {

    private static final float MIN_SIDE = 16;
    private final RectF window = new RectF();
    private final Paint paint = new Paint();
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    // The corner being dragged (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left), 4 moving, -1 none.
    private int drag = -1;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        if (fixed) {
            float side = Math.min(window.width(), window.height());
            window.set(window.centerX() - side / 2, window.centerY() - side / 2, window.centerX() + side / 2,
                    window.centerY() + side / 2);
        }
        invalidate();
    }

    /** rotateImage: turns the bitmap clockwise by degrees, in quarter turns, on pixel arrays. */
    public void a(int degrees) {
        if (bitmap == null) {
            return;
        }
        // Degrees are cut to whole quarter turns: -90 gives (-1 % 4 + 4) % 4 = 3 clockwise turns,
        // and 45 gives none. The real rotateImage also takes angles between quarter turns.
        for (int turn = ((degrees / 90) % 4 + 4) % 4; turn > 0; turn--) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] in = new int[w * h], out = new int[w * h];
            bitmap.getPixels(in, 0, w, 0, 0, w, h);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    out[x * h + (h - 1 - y)] = in[y * w + x];
                }
            }
            bitmap = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(out, 0, h, 0, 0, h, w);
        }
        // The window resets to the whole rotated bitmap here; the real view turns the crop window
        // with the image.
        resetWindow();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.round(window.left), top = Math.round(window.top);
        int width = Math.min(Math.round(window.width()), bitmap.getWidth() - left);
        int height = Math.min(Math.round(window.height()), bitmap.getHeight() - top);
        // A fixed ratio always means square here; the real view uses its set aspect ratio, which
        // is 1:1 by default.
        if (fixedAspectRatio) {
            width = height = Math.min(width, height);
        }
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
    }

    private void resetWindow() {
        if (bitmap != null) {
            window.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            setFixedAspectRatio(fixedAspectRatio);
        }
    }

    private float scale() {
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0) {
            return false;
        }
        float scale = scale();
        float x = (event.getX() - (getWidth() - bitmap.getWidth() * scale) / 2) / scale;
        float y = (event.getY() - (getHeight() - bitmap.getHeight() * scale) / 2) / scale;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float slop = 24 * getResources().getDisplayMetrics().density / scale;
            float[] xs = {window.left, window.right, window.right, window.left};
            float[] ys = {window.top, window.top, window.bottom, window.bottom};
            drag = window.contains(x, y) ? 4 : -1;
            for (int i = 0; i < 4; i++) {
                if (Math.abs(x - xs[i]) <= slop && Math.abs(y - ys[i]) <= slop) {
                    drag = i;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && drag == 4) {
            window.offset(Math.max(-window.left, Math.min(x - lastX, bitmap.getWidth() - window.right)),
                    Math.max(-window.top, Math.min(y - lastY, bitmap.getHeight() - window.bottom)));
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && drag >= 0) {
            // The opposite corner stays where it is.
            boolean leftSide = drag == 0 || drag == 3, topSide = drag == 0 || drag == 1;
            float fixedX = leftSide ? window.right : window.left, fixedY = topSide ? window.bottom : window.top;
            float nx = Math.max(0, Math.min(x, bitmap.getWidth())), ny = Math.max(0, Math.min(y, bitmap.getHeight()));
            float w = Math.max(MIN_SIDE, leftSide ? fixedX - nx : nx - fixedX);
            float h = Math.max(MIN_SIDE, topSide ? fixedY - ny : ny - fixedY);
            if (fixedAspectRatio) {
                w = h = Math.min(w, h);
            }
            window.set(leftSide ? fixedX - w : fixedX, topSide ? fixedY - h : fixedY,
                    leftSide ? fixedX : fixedX + w, topSide ? fixedY : fixedY + h);
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
            drag = -1;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return drag >= 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float scale = scale();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        canvas.save();
        canvas.translate((getWidth() - w * scale) / 2, (getHeight() - h * scale) / 2);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, w, window.top, paint);
        canvas.drawRect(0, window.bottom, w, h, paint);
        canvas.drawRect(0, window.top, window.left, window.bottom, paint);
        canvas.drawRect(window.right, window.top, w, window.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 / scale);
        paint.setColor(0xffffffff);
        canvas.drawRect(window, paint);
        canvas.restore();
    }
}
