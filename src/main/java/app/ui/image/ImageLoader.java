/*
 * Turns a media id or a file path into an upright bitmap sized for display. loadBitmap looks up
 * the file path for the id and passes it to decodeFile, which reads the size first, decodes at a
 * power-of-two sample, then scales and rotates.
 */
package app.ui.image;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import app.util.ImageUtils;

/**
 * Loads media-store photos for the gallery and the crop screen: sampled down while decoding,
 * scaled so the longer side is at most maxSize px, and turned upright by the stored orientation.
 */
public class ImageLoader {

    /** Loads the media-store image with this id. isScrapBook is taken as CropActivity passes it. */
    public static Bitmap loadBitmap(Context context, long id, int orientation, int maxSize, boolean isScrapBook) {
        String path = null;
        // Returns null when the id has no row or the query gives no cursor.
        Cursor cursor = context.getContentResolver().query(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path == null ? null : decodeFile(path, orientation, maxSize);
    }

    public static Bitmap decodeFile(String path, int orientation, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the halved longer side still reaches maxSize. Example: 3200 x
        // 2400 with maxSize 240 gives sample 8, a 400 x 300 decode, which is then scaled to 240 x
        // 180 below.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Math.max(1, ...) keeps a very thin image at least one pixel wide or tall.
        if (longest > maxSize) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * maxSize / longest),
                    Math.max(1, bitmap.getHeight() * maxSize / longest), true);
        }
        // Rotation comes last, and it does not change the length of the longer side, so maxSize
        // still bounds it.
        return ImageUtils.rotate(bitmap, orientation);
    }
}
