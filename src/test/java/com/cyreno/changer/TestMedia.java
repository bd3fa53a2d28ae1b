/*
 * Backs MediaStore image lookups in Robolectric tests with an in-memory SQLite table that a
 * content provider serves under the MediaStore authority. install registers the provider and keeps
 * the provider's own database handle. Each generated image then goes through add, which writes the
 * rows directly, so the test and the code under test see the same rows. add inserts a row first
 * and completes it with an update, because the file name and date_added depend on the id SQLite
 * assigns. Files written under external storage are never removed here.
 */
package com.cyreno.changer;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's media store for tests (GUIDE §6). Usage, inside a Robolectric test:
 *   TestMedia media = TestMedia.install(4);   // 4 solid-colour 64x48 JPEGs, albums "Camera"/"Screenshots"
 *   media.ids[i], media.paths[i], media.colors[i]
 *   long id = media.add(bitmap, "Album", 90);  // one more image of your own, with an EXIF-style orientation
 *   TestMedia.grantStorage();                  // grants READ/WRITE_EXTERNAL_STORAGE
 * The provider answers query/insert/update/delete on content://media/... (MediaStore.Images
 * columns _id, _data, _display_name, bucket_id, bucket_display_name, orientation, date_added,
 * mime_type, width, height; selection, arguments and sort order as SQL).
 */
public class TestMedia {
    /**
     * Parallel arrays: index i of ids, paths and colors describes the same image made by install.
     * Images added later through add are not recorded in them.
     */
    public final long[] ids;
    public final String[] paths;
    public final int[] colors;
    /**
     * The provider's own database, so rows written by add show up in queries made through the
     * content resolver.
     */
    private final SQLiteDatabase db;

    private TestMedia(int count, SQLiteDatabase db) {
        ids = new long[count];
        paths = new String[count];
        colors = new int[count];
        this.db = db;
    }

    public static TestMedia install(int count) {
        Provider provider = Robolectric.setupContentProvider(Provider.class, MediaStore.AUTHORITY);
        TestMedia media = new TestMedia(count, provider.db);
        for (int i = 0; i < count; i++) {
            // Hues are spread evenly at full saturation and value: with count 4, images 0 to 3 get
            // hues 0, 90, 180 and 270 degrees.
            media.colors[i] = Color.HSVToColor(new float[]{i * 360f / Math.max(count, 1), 1f, 1f});
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(media.colors[i]);
            // Even indices go to Camera and odd ones to Screenshots, so count 4 puts two images in
            // each album, none rotated.
            media.ids[i] = media.add(bitmap, i % 2 == 0 ? "Camera" : "Screenshots", 0);
            // Read back from the row, so it is exactly the _data that add stored.
            media.paths[i] = media.path(media.ids[i]);
        }
        return media;
    }

    /** Writes the bitmap as a JPEG under the external storage dir and adds its row; returns its id. */
    public long add(Bitmap bitmap, String album, int orientation) {
        // mkdirs' result is ignored; if the folder cannot be made, FileOutputStream fails and the
        // IOException is rethrown unchecked.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + album);
        dir.mkdirs();
        ContentValues values = new ContentValues();
        values.put("bucket_display_name", album);
        // The album name's String hash, so all images of one album share a bucket_id.
        values.put("bucket_id", album.hashCode());
        values.put("orientation", orientation);
        values.put("mime_type", "image/jpeg");
        values.put("width", bitmap.getWidth());
        values.put("height", bitmap.getHeight());
        // The row comes before the file because the file name needs the id SQLite assigns here.
        long id = db.insert("images", null, values);
        File file = new File(dir, "IMG_" + id + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy even at quality 100, so decoded pixels need not equal colors[i]
            // exactly.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Cleared so the update writes only the columns that depend on the id.
        values.clear();
        values.put("_data", file.getPath());
        values.put("_display_name", file.getName());
        // Grows with the id, e.g. id 3 gives 1003, so sorting on date_added follows insertion
        // order.
        values.put("date_added", 1000 + id);
        db.update("images", values, "_id=?", new String[]{String.valueOf(id)});
        return id;
    }

    public String path(long id) {
        // stringForQuery throws SQLiteDoneException when no row has this id; it does not return
        // null.
        return DatabaseUtils.stringForQuery(db, "SELECT _data FROM images WHERE _id=?", new String[]{String.valueOf(id)});
    }

    public static void grantStorage() {
        // Granted on the application's shadow, so call this before the code under test checks
        // permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * setupContentProvider creates this provider and calls onCreate, so db is set before install
     * reads it. Every URI maps to the one images table; the path only decides whether an id filter
     * is added.
     */
    public static class Provider extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path opens a private in-memory database, so each installed provider starts
            // empty.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, bucket_id INTEGER,"
                    + " bucket_display_name TEXT, orientation INTEGER, date_added INTEGER, mime_type TEXT, width INTEGER, height INTEGER)");
            return true;
        }

        private static boolean hasId(Uri uri) {
            // Only an all-digit last segment counts as an id: .../images/media/7 filters on _id 7,
            // while .../images/media does not filter.
            return uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
        }

        private static String where(Uri uri, String selection) {
            // The id clause is ANDed on: "bucket_id=?" becomes "(bucket_id=?) AND (_id=?)"; an
            // empty or null selection leaves just "_id=?".
            return hasId(uri) ? DatabaseUtils.concatenateWhere(selection, "_id=?") : selection;
        }

        private static String[] args(Uri uri, String[] args) {
            // The id goes after the caller's arguments, matching the _id=? placed last by where.
            return hasId(uri) ? DatabaseUtils.appendSelectionArgs(args, new String[]{uri.getLastPathSegment()}) : args;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return db.query("images", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the external images URI, whatever URI was passed in.
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("images", null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return db.update("images", values, where(uri, selection), args(uri, selectionArgs));
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Returns the count of rows removed; their JPEG files stay on disk.
            return db.delete("images", where(uri, selection), args(uri, selectionArgs));
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports image/jpeg, including the directory URI.
            return "image/jpeg";
        }
    }
}
