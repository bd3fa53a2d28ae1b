/*
 * Holds the image as three int arrays: pixels (shown and edited), original (for restore) and
 * before (a snapshot taken when the finger goes down). Every finished change pushes a full copy of
 * the earlier pixels through commit, which also clears redoList and redraws; undo and redo swap
 * whole arrays. Touches are mapped from view coordinates into image pixels through frame(), minus
 * the offset, so each tool works in image pixels while onDraw shows the loop and the brush in view
 * pixels. Touches and drawing do nothing until setImageBitmap has run.
 */
package com.cyreno.changer;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The eraser's editing view. The image is kept as a pixel array and changed by mode: 0 zoom (no
 * touches), 1 erase under the brush, 2 auto (clears the connected area whose colour is within the
 * threshold of the touched one), 3 lasso (a drawn loop, cleared inside or outside when
 * setEraseMode picks), 4 restore the original pixels under the brush. Each change can be undone and
 * redone. The brush acts offset pixels above the finger. The view is sized and drawn as an
 * ImageView of the same bitmap would be, so it lines up with EraseActivity's preview image.
 */
public class LogicView extends View {

    /** Flags for the screen: 0 a finger went down, 1 it went up, 5 a loop waits for inside/outside. */
    public interface StateListener {
        void postToUi(int visibilityFlag);
    }

    /** Whether undo and redo are possible, and how many steps each has. */
    public interface UndoRedoListener {
        void onRedoChanged(boolean enabled, int count);

        void onUndoChanged(boolean enabled, int count);
    }

    public ProgressDialog progressDialog;
    public Bitmap bitmap;
    /**
     * All three are width * height ARGB arrays. pixels is the live array; the history lists never
     * hold it, only copies, so it can be edited in place.
     */
    public int[] pixels, original, before;
    public int width, height;
    /**
     * Each entry is a full copy of the image before one change; the newest entry is last.
     */
    public final ArrayList<int[]> undoList = new ArrayList<>();
    public final ArrayList<int[]> redoList = new ArrayList<>();
    /**
     * radius and offset are screen pixels at scale 1; threshold is the largest per-channel
     * difference an auto cut still clears.
     */
    public int mode, radius = 20, offset, threshold = 30;
    public float scale = 1f;
    /**
     * loopPending marks a finished lasso waiting for setEraseMode; fingerDown drives the brush
     * cursor in onDraw.
     */
    public boolean touchEnabled, toggled, eraseInside, loopPending, fingerDown;
    public ShaderView shaderView;
    public StateListener actionListener;
    public UndoRedoListener undoRedoListener;
    /**
     * Lasso points, in image pixels.
     */
    public final ArrayList<PointF> loop = new ArrayList<>();
    /**
     * Touch point of the newest auto cut, or null once any other change, undo or redo happens.
     */
    public PointF autoPoint;
    /**
     * Previous brush point of the current stroke, in image pixels; null at the start of a stroke.
     */
    public PointF last;
    /**
     * Raw finger position in view pixels, used to draw the cursor.
     */
    public float fingerX, fingerY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LogicView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.RED);
    }

    /** Takes a copy of the bitmap's pixels; the bitmap itself may be recycled afterwards. */
    public void setImageBitmap(Bitmap source) {
        width = source.getWidth();
        height = source.getHeight();
        pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // original is a separate copy, so restore mode can bring pixels back no matter how many
        // edits follow.
        original = pixels.clone();
        // The display bitmap is created once per image and refilled from pixels by updateBitmap.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A new image starts with empty history.
        undoList.clear();
        redoList.clear();
        updateBitmap();
        // The measured size follows the image size, so layout must run again.
        requestLayout();
    }

    /** The edited image at the size it was given. */
    public Bitmap getFinalBitmap() {
        if (pixels == null) {
            return null;
        }
        // A new bitmap is made, so later edits do not change what the caller received.
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    public void setShaderView(ShaderView shaderView) {
        this.shaderView = shaderView;
    }

    public void setActionListener(StateListener listener) {
        this.actionListener = listener;
    }

    public void setUndoRedoListener(UndoRedoListener listener) {
        this.undoRedoListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /** Changing the mode drops a loop that was drawn but not yet applied. */
    public void setMODE(int mode) {
        this.mode = mode;
        loop.clear();
        loopPending = false;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /** The zoom of the layout, so that brush size and offset stay the same on screen. */
    public void applyScale(float scale) {
        this.scale = scale;
    }

    public boolean isToggled() {
        return toggled;
    }

    /** Toggled: a round brush; otherwise a square one. */
    public void setToggled(boolean toggled) {
        this.toggled = toggled;
    }

    /** Inside (true) or outside (false) of the loop is cleared; a waiting loop is applied now. */
    public void setEraseMode(boolean inside) {
        eraseInside = inside;
        if (loopPending) {
            applyLasso();
        }
    }

    /** When the newest change is an auto cut, makes it again with the current threshold. */
    public void applyThreshold() {
        if (autoPoint == null) {
            return;
        }
        // The last undo entry is the image just before the auto cut, because autoCut sets
        // autoPoint right after committing it. The entry is copied in rather than taken, so it
        // stays available for undo. Example: raising the threshold from 30 to 50 makes the same
        // touch clear a wider area, still as one undo step.
        System.arraycopy(undoList.get(undoList.size() - 1), 0, pixels, 0, pixels.length);
        fill((int) autoPoint.x, (int) autoPoint.y);
        updateBitmap();
    }

    public void undo() {
        step(undoList, redoList);
    }

    public void redo() {
        step(redoList, undoList);
    }

    public void step(ArrayList<int[]> from, ArrayList<int[]> to) {
        if (from.isEmpty()) {
            return;
        }
        // The current array moves whole onto the other list and the stored array becomes current;
        // no copy is needed because nothing else holds either array.
        to.add(pixels);
        pixels = from.remove(from.size() - 1);
        // An auto cut can only be redone right after it was made, so any move through history ends
        // that.
        autoPoint = null;
        updateBitmap();
        notifyHistory();
    }

    public void commit(int[] previous) {
        undoList.add(previous);
        // A new change makes the redo steps unreachable.
        redoList.clear();
        autoPoint = null;
        updateBitmap();
        notifyHistory();
    }

    public void notifyHistory() {
        if (undoRedoListener != null) {
            undoRedoListener.onUndoChanged(!undoList.isEmpty(), undoList.size());
            undoRedoListener.onRedoChanged(!redoList.isEmpty(), redoList.size());
        }
    }

    public void notifyState(int flag) {
        if (actionListener != null) {
            actionListener.postToUi(flag);
        }
    }

    public void updateBitmap() {
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Asks for the image's own size in pixels, limited by what the parent allows.
        setMeasuredDimension(resolveSize(width, widthSpec), resolveSize(height, heightSpec));
    }

    /** Where the image is drawn: fitted and centred in the view, as an ImageView draws it. */
    public RectF frame() {
        // Example: a 1080 x 1920 view and a 540 x 720 image give s = 2 and a 1080 x 1440 frame
        // starting 240 from the top.
        float s = Math.min(getWidth() / (float) width, getHeight() / (float) height);
        float w = width * s, h = height * s;
        return new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || pixels == null) {
            return false;
        }
        RectF frame = frame();
        // k turns view pixels into image pixels; in the example above it is 0.5.
        float k = width / frame.width();
        fingerX = event.getX();
        fingerY = event.getY();
        float x = (fingerX - frame.left) * k;
        // The brush acts offset / scale view pixels above the finger. Example with k = 0.5, offset
        // 100 and scale 1: a touch at (200, 800) edits image point (100, 230).
        float y = (fingerY - offset / scale - frame.top) * k;
        // The radius is converted the same way, so 20 at scale 1 becomes 10 image pixels here.
        float r = radius / scale * k;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            notifyState(0);
            fingerDown = true;
            // Snapshot that this stroke's undo entry will hold.
            before = pixels.clone();
            // A new touch starts a new stroke and drops any loop not yet applied.
            last = null;
            loop.clear();
            loopPending = false;
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Erase and restore edit on every move, lasso only records points, and auto waits for
            // the finger to lift.
            if (mode == 1 || mode == 4) {
                brushTo(x, y, r);
            } else if (mode == 3) {
                loop.add(new PointF(x, y));
            }
            if (shaderView != null) {
                shaderView.show(bitmap, x, y, r);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            fingerDown = false;
            if (mode == 1 || mode == 4) {
                // Every erase or restore stroke adds one undo step, even one that changed no
                // pixel.
                commit(before);
            } else if (mode == 2 && action == MotionEvent.ACTION_UP) {
                autoCut((int) x, (int) y);
            }
            // Flag 1 always comes before flag 5.
            notifyState(1);
            // Fewer than three points do not enclose an area; such a loop stays only until the
            // next touch or mode change.
            if (mode == 3 && loop.size() >= 3) {
                loopPending = true;
                notifyState(5);
            }
            if (shaderView != null) {
                // When the finger lifts, the shader view is given a null bitmap.
                shaderView.show(null, 0, 0, 0);
            }
        }
        invalidate();
        return true;
    }

    /** Brushes from the previous point of the stroke to this one, in steps of half the radius. */
    public void brushTo(float x, float y, float r) {
        int steps = 1;
        float fromX = x, fromY = y;
        if (last != null) {
            fromX = last.x;
            fromY = last.y;
            // Dabs are spaced at most half the radius apart, so a fast move leaves no gaps.
            // Example: from (0, 0) to (30, 40) with r = 10 is 50 pixels, so 10 dabs 5 pixels
            // apart.
            steps = Math.max(1, (int) Math.ceil(Math.hypot(x - fromX, y - fromY) / Math.max(1f, r / 2)));
        }
        for (int i = 1; i <= steps; i++) {
            dab(fromX + (x - fromX) * i / steps, fromY + (y - fromY) * i / steps, r);
        }
        last = new PointF(x, y);
        updateBitmap();
    }

    /** Clears (erase) or brings back (restore) the pixels under a round or square brush. */
    public void dab(float cx, float cy, float r) {
        // The box is clamped to the image, so a brush partly or fully outside it touches only
        // pixels that exist.
        int y0 = Math.max(0, (int) Math.floor(cy - r)), y1 = Math.min(height - 1, (int) Math.ceil(cy + r));
        int x0 = Math.max(0, (int) Math.floor(cx - r)), x1 = Math.min(width - 1, (int) Math.ceil(cx + r));
        for (int yy = y0; yy <= y1; yy++) {
            for (int xx = x0; xx <= x1; xx++) {
                // Distance is measured to the pixel's centre.
                float dx = xx + 0.5f - cx, dy = yy + 0.5f - cy;
                if (toggled ? dx * dx + dy * dy > r * r : Math.abs(dx) > r || Math.abs(dy) > r) {
                    continue;
                }
                int i = yy * width + xx;
                // Mode 4 copies pixels back from original; any other mode that reaches here clears
                // them to transparent.
                pixels[i] = mode == 4 ? original[i] : 0;
            }
        }
    }

    public void autoCut(int x, int y) {
        // The touch can land outside the image, in the letterbox or because of the offset.
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        // This copy is kept only if the fill changes something.
        int[] previous = pixels.clone();
        if (fill(x, y)) {
            commit(previous);
            // Set after commit, because commit clears autoPoint.
            autoPoint = new PointF(x, y);
        }
    }

    /**
     * Clears the area connected (4-way) to (x, y) whose red, green and blue each differ from the
     * touched pixel's by at most the threshold. A transparent touched pixel changes nothing.
     */
    public boolean fill(int x, int y) {
        int seed = pixels[y * width + x];
        // A transparent seed returns false, so autoCut adds no undo step.
        if (seed >>> 24 == 0) {
            return false;
        }
        // Each index is pushed at most once, guarded by seen, so a stack of width * height entries
        // cannot overflow.
        int[] stack = new int[width * height];
        boolean[] seen = new boolean[width * height];
        int top = 0;
        stack[top++] = y * width + x;
        seen[y * width + x] = true;
        while (top > 0) {
            int i = stack[--top];
            int p = pixels[i];
            // Pixels are tested when popped, and a failing pixel stops the spread there. Example
            // with threshold 30 and seed (200, 100, 50): a neighbour at (220, 120, 70) is cleared,
            // but one at (240, 100, 50) is not. Alpha is checked only for zero.
            if (p >>> 24 == 0 || Math.abs(((p >> 16) & 255) - ((seed >> 16) & 255)) > threshold
                    || Math.abs(((p >> 8) & 255) - ((seed >> 8) & 255)) > threshold
                    || Math.abs((p & 255) - (seed & 255)) > threshold) {
                continue;
            }
            pixels[i] = 0;
            int px = i % width, py = i / width;
            // -1 marks a neighbour that would lie off the image edge.
            int[] next = {px > 0 ? i - 1 : -1, px < width - 1 ? i + 1 : -1, py > 0 ? i - width : -1, py < height - 1 ? i + width : -1};
            for (int n : next) {
                if (n >= 0 && !seen[n]) {
                    seen[n] = true;
                    stack[top++] = n;
                }
            }
        }
        // Returns true even when only the seed itself was cleared.
        return true;
    }

    /** Clears the pixels inside or outside the loop (even-odd rule, per pixel centre). */
    public void applyLasso() {
        int[] previous = pixels.clone();
        int n = loop.size();
        // Each edge crosses a row at most once, so n slots are enough.
        float[] xs = new float[n];
        for (int yy = 0; yy < height; yy++) {
            float sy = yy + 0.5f;
            int k = 0;
            for (int i = 0; i < n; i++) {
                // The last point joins back to the first, which closes the loop.
                PointF a = loop.get(i), b = loop.get((i + 1) % n);
                // The half-open test counts a crossing at a shared vertex once and skips
                // horizontal edges, so the division below never divides by zero.
                if ((a.y <= sy) != (b.y <= sy)) {
                    xs[k++] = a.x + (sy - a.y) / (b.y - a.y) * (b.x - a.x);
                }
            }
            Arrays.sort(xs, 0, k);
            int j = 0;
            for (int xx = 0; xx < width; xx++) {
                // j becomes the number of crossings left of this pixel's centre; odd means inside.
                // Example: a square from (10, 10) to (50, 50) crosses this row at 10 and 50, so
                // pixel 30 has j = 1 (inside) and pixel 5 has j = 0.
                while (j < k && xs[j] < xx + 0.5f) {
                    j++;
                }
                // eraseInside true clears odd (inside) pixels; false clears even (outside) ones.
                if (((j & 1) == 1) == eraseInside) {
                    pixels[yy * width + xx] = 0;
                }
            }
        }
        loop.clear();
        loopPending = false;
        commit(previous);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF frame = frame();
        canvas.drawBitmap(bitmap, null, frame, null);
        // Here k works the other way, turning image pixels into view pixels so the loop is drawn
        // over the image.
        float k = frame.width() / width;
        if (mode == 3 && loop.size() > 1) {
            Path path = new Path();
            path.moveTo(frame.left + loop.get(0).x * k, frame.top + loop.get(0).y * k);
            for (PointF p : loop) {
                path.lineTo(frame.left + p.x * k, frame.top + p.y * k);
            }
            // The loop is drawn open while it is being traced and closed once it waits to be
            // applied.
            if (loopPending) {
                path.close();
            }
            canvas.drawPath(path, paint);
        }
        if (fingerDown && (mode == 1 || mode == 4)) {
            // The cursor is in view pixels: a line from the finger up to the brush centre, then
            // the brush shape at its screen size.
            float cy = fingerY - offset / scale, r = radius / scale;
            canvas.drawLine(fingerX, fingerY, fingerX, cy, paint);
            if (toggled) {
                canvas.drawCircle(fingerX, cy, r, paint);
            } else {
                canvas.drawRect(fingerX - r, cy - r, fingerX + r, cy + r, paint);
            }
        }
    }
}
