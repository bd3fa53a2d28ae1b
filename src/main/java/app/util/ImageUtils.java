/*
 * Static helpers with no shared state: unit conversion, sampled decoding, scaling, and pixel-array
 * work (mask, rotate, blur). The pixel methods read the whole bitmap into an int array, work on
 * ARGB ints and write the result to a new ARGB_8888 bitmap, leaving the input bitmap unchanged.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap and size helpers shared by the editing screens.
 */
public class ImageUtils {

    public static int dpToPx(Context context, int dp) {
        // Example: 56 dp at density 2.75 is 154 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Scales the bitmap, keeping its aspect, to the largest size within width x height. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // The smaller ratio wins, so the result fits both limits. Example: 1000 x 500 into 300 x
        // 300 gives scale 0.3 and 300 x 150. Smaller bitmaps are scaled up.
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Decodes a drawable resource, sampled down by powers of two while both sides stay at least
     * the requested size.
     */
    public static Bitmap decodeSampledBitmap(Context context, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        int sample = 1;
        // Stops as soon as either side would fall below its request. Example: 4000 x 3000 asked
        // for 1000 x 700 gives sample 4 and a 1000 x 750 result, which is not scaled further.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /**
     * The cut-out: the original's colours with each pixel's alpha multiplied by the mask's alpha at
     * the same place (both the same size).
     */
    public static Bitmap applyMask(Bitmap original, Bitmap mask) {
        int w = original.getWidth(), h = original.getHeight();
        int[] px = new int[w * h];
        int[] mp = new int[w * h];
        original.getPixels(px, 0, w, 0, 0, w, h);
        mask.getPixels(mp, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            // Example: original alpha 200 and mask alpha 128 give 200 * 128 / 255 = 100. Only the
            // mask's alpha is used; its colour is ignored.
            int a = (px[i] >>> 24) * (mp[i] >>> 24) / 255;
            // The colour bits stay as they are; only the top byte changes.
            px[i] = (a << 24) | (px[i] & 0xFFFFFF);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** Turns the bitmap clockwise by the given multiple of 90 degrees, on its pixel array. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // Normalises to 0 to 3 quarter turns, negative angles included: -90 gives 3 and 450 gives
        // 1. Angles below 90 round down to 0.
        int turns = ((degrees / 90) % 4 + 4) % 4;
        if (turns == 0) {
            // With no turn, the same bitmap object is returned, not a copy.
            return bitmap;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Quarter turns swap width and height; a half turn keeps them.
        int ow = turns == 2 ? w : h, oh = turns == 2 ? h : w;
        int[] in = new int[w * h], out = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // One clockwise turn sends (x, y) to (h - 1 - y, x), so the top-left pixel lands
                // at the top right.
                int nx = turns == 1 ? h - 1 - y : turns == 2 ? w - 1 - x : y;
                int ny = turns == 1 ? x : turns == 2 ? h - 1 - y : w - 1 - x;
                out[ny * ow + nx] = in[y * w + x];
            }
        }
        Bitmap rotated = Bitmap.createBitmap(ow, oh, Bitmap.Config.ARGB_8888);
        rotated.setPixels(out, 0, ow, 0, 0, ow, oh);
        return rotated;
    }

    public static Bitmap loadDrawable(Context context, int resId) {
        // Decodes at full size, with no sampling.
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Returns a blurred copy: a box blur of the given radius over the pixel array, first along the
     * rows, then along the columns. Colours are weighted by alpha, so transparent pixels do not
     * darken the soft edges.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] rows = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Rows go from pixels into rows, then columns go from rows back into pixels, so pixels
        // ends up holding the result.
        for (int y = 0; y < h; y++) boxBlurLine(pixels, rows, y * w, 1, w, radius);
        for (int x = 0; x < w; x++) boxBlurLine(rows, pixels, x, w, h, radius);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Averages each of length pixels (start, start + step, ...) over its window of 2 * radius + 1. */
    public static void boxBlurLine(int[] src, int[] dst, int start, int step, int length, int radius) {
        long a = 0, r = 0, g = 0, b = 0;
        int n = 0;
        // Sliding window: each step adds the pixel radius places ahead and drops the one that has
        // left the window, so the cost does not grow with radius. Near the ends the window is cut
        // short and n counts only the pixels inside it. Example with radius 1 and length 4: the
        // outputs average pixels 0..1, 0..2, 1..3 and 2..3.
        for (int i = -radius; i < length; i++) {
            int in = i + radius, out = i - radius - 1;
            if (in < length) {
                int p = src[start + in * step], pa = p >>> 24;
                // Colour sums are weighted by alpha and kept in longs, which can hold 255 * 255
                // per pixel over long lines without overflow.
                a += pa; r += ((p >> 16) & 255) * pa; g += ((p >> 8) & 255) * pa; b += (p & 255) * pa; n++;
            }
            if (out >= 0) {
                int p = src[start + out * step], pa = p >>> 24;
                a -= pa; r -= ((p >> 16) & 255) * pa; g -= ((p >> 8) & 255) * pa; b -= (p & 255) * pa; n--;
            }
            if (i >= 0) {
                // Alpha is divided by the pixel count and colours by the alpha sum; a fully
                // transparent window gives 0.
                dst[start + i * step] = a == 0 ? 0 : (int) (a / n) << 24 | (int) (r / a) << 16 | (int) (g / a) << 8 | (int) (b / a);
            }
        }
    }
}
