/*
 * Robolectric tests for MosaicActivity. Each test writes small JPEG photos into the cache folder
 * and opens the activity with their paths. It then checks the mosaic bitmap behind imageFitLayout,
 * the top photo in mainImage, the tool buttons and panels, the size and opacity sliders, the text
 * and pick results, and the save dialog. AsyncTask work is sent to a paused executor, so a test
 * must call runBackground after any rebuild or save before it looks at the result. Pixels are read
 * through colour(), which absorbs JPEG noise.
 */
package com.cyreno.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import app.changer.core.sticker.TextSticker;
import app.ui.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MosaicTest {
    /**
     * Packed RGB values without an alpha byte, as BufferedImage.setRGB takes them and as colour()
     * returns them.
     */
    static final int RED = 0xff0000, BLUE = 0x0000ff, GREEN = 0x00ff00;

    private Application app;
    /**
     * Holds AsyncTask work until runBackground drains it, so each test chooses when a rebuild or
     * save actually runs.
     */
    private PausedExecutorService background;

    /**
     * Runs before every test. The executor is replaced each time, so tasks queued by one test
     * never leak into the next.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestMedia.install(0);
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    /** A JPEG w x h, left half one colour, right half another, with an EXIF orientation. */
    private File photo(String name, int w, int h, int left, int right, int orientation) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // Columns with x below w/2 get the left colour. For w=200, columns 0..99 are left and
        // 100..199 are right.
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) image.setRGB(x, y, x < w / 2 ? left : right);
        File file = new File(app.getCacheDir(), name + ".jpg");
        // JPEG is lossy, so decoded pixels only come close to these colours. That is why every
        // check goes through colour() and never compares raw values.
        ImageIO.write(image, "jpg", file);
        // Orientation 0 means no EXIF tag is written at all, which is the case the tests use as
        // "no orientation".
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return file;
    }

    private File red() throws Exception {
        return photo("red", 200, 200, RED, RED, 0);
    }

    private MosaicActivity open(File... photos) {
        ArrayList<String> paths = new ArrayList<>();
        for (File f : photos) paths.add(f.getPath());
        // The activity reads the photo paths from the "SELECTED_PHOTOS" string-list extra, in the
        // order given. The first path becomes the top photo.
        Intent intent = new Intent(app, MosaicActivity.class).putStringArrayListExtra("SELECTED_PHOTOS", paths);
        MosaicActivity a = Robolectric.buildActivity(MosaicActivity.class, intent).setup().get();
        // setup() drives the activity through create, start and resume. Idling afterwards runs
        // anything it posted, so the first mosaic is in place on return.
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static Bitmap mosaic(MosaicActivity a) {
        // The mosaic is the background drawable of imageFitLayout. The top photo, read by top(),
        // is the drawable of mainImage.
        return ((BitmapDrawable) a.imageFitLayout.getBackground()).getBitmap();
    }

    private static Bitmap top(MosaicActivity a) {
        return ((BitmapDrawable) a.mainImage.getDrawable()).getBitmap();
    }

    /** The colour (RED, BLUE, GREEN or -1) a decoded pixel is nearest to. */
    private static int colour(int c) {
        int r = Color.red(c) > 200 ? 0xff0000 : 0, g = Color.green(c) > 200 ? 0x00ff00 : 0, b = Color.blue(c) > 200 ? 0x0000ff : 0;
        // Each mask has 8 bits, so a count of exactly 8 means one channel was bright. A decoded
        // 0xfe0203 gives RED. White has 24 bits and black has 0, and both give -1.
        return Integer.bitCount(r | g | b) == 8 ? r | g | b : -1;
    }

    private static int icon(ImageView v) {
        // The drawable resource id the icon was inflated from, which lets the tests tell pressed
        // and unpressed icons apart.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private void runBackground() {
        background.runAll();
        // Idling the main looper after draining the executor delivers the tasks' onPostExecute
        // results to the UI.
        ShadowLooper.idleMainLooper();
    }

    private static SeekBar.OnSeekBarChangeListener listener(SeekBar bar) {
        // SeekBar has no getter for its listener, so the test reads the framework's private field
        // to call the callbacks directly.
        return ReflectionHelpers.getField(bar, "mOnSeekBarChangeListener");
    }

    @Test
    public void opensWithMosaicOfAllPhotosUnderTheFirstAtHalfOpacity() throws Exception {
        MosaicActivity a = open(photo("red", 200, 200, RED, RED, 0), photo("blue", 200, 200, BLUE, BLUE, 0));
        Bitmap mosaic = mosaic(a);
        assertEquals(1000, mosaic.getWidth());
        Set<Integer> seen = new HashSet<>();
        // The probes hit the centre of each cell of a 10x10 grid of 100-pixel cells. For example,
        // i=23 reads (350, 250). The set must be exactly {RED, BLUE}, so no cell may be blank or
        // mixed.
        for (int i = 0; i < 100; i++) seen.add(colour(mosaic.getPixel(i % 10 * 100 + 50, i / 10 * 100 + 50)));
        assertEquals(new HashSet<>(Arrays.asList(RED, BLUE)), seen);
        assertEquals(RED, colour(top(a).getPixel(100, 100)));
        // The top photo starts at half opacity over the mosaic.
        assertEquals(0.5f, a.mainImage.getAlpha(), 0f);
    }

    @Test
    public void toolButtonsSwitchIconsAndPanelsAndPictureTapsHideThem() throws Exception {
        MosaicActivity a = open(red());
        a.findViewById(R.id.opacity_btn_rel).performClick();
        assertEquals(R.drawable.opacity_press_01, icon(a.opacityImage));
        assertEquals(View.VISIBLE, a.opacityLayout.getVisibility());
        a.findViewById(R.id.size_btn_rel).performClick();
        assertEquals(R.drawable.size_press_01, icon(a.sizeImage));
        assertEquals(R.drawable.opacity_unpress_01, icon(a.opacityImage));
        assertEquals(View.VISIBLE, a.sizeLayout.getVisibility());
        assertEquals(View.INVISIBLE, a.opacityLayout.getVisibility());
        // Every one of these three taps must hide both panels. Each round reopens the opacity
        // panel first, so the check starts from a visible panel.
        for (View tapped : Arrays.asList(a.mainImage, a.imageFitLayout, a.parentLayout)) {
            a.findViewById(R.id.size_btn_rel).performClick();
            a.findViewById(R.id.opacity_btn_rel).performClick();
            assertEquals(View.VISIBLE, a.opacityLayout.getVisibility());
            tapped.performClick();
            assertEquals(View.INVISIBLE, a.opacityLayout.getVisibility());
            assertEquals(View.INVISIBLE, a.sizeLayout.getVisibility());
        }
        a.findViewById(R.id.size_btn_rel).performClick();
        // The pick button marks the gallery icon as pressed, releases the size icon and hides the
        // size panel.
        a.findViewById(R.id.pick_btn_rel).performClick();
        assertEquals(R.drawable.gallery_press_01, icon(a.pickImage));
        assertEquals(R.drawable.size_unpress_01, icon(a.sizeImage));
        assertEquals(View.INVISIBLE, a.sizeLayout.getVisibility());
        a.findViewById(R.id.text_btn_rel).performClick();
        assertEquals(R.drawable.text_press_01, icon(a.textImage));
        assertEquals(R.drawable.gallery_unpress_01, icon(a.pickImage));
    }

    @Test
    public void opacitySliderSetsThePhotoOpacityAndTheSizeTabKeepsIt() throws Exception {
        MosaicActivity a = open(red());
        // Progress runs from 0 to 255 and maps to alpha as progress/255. So 51 gives 0.20 and 255
        // gives 1.00.
        for (int[] c : new int[][]{{0, 0}, {51, 20}, {255, 100}}) {
            a.opacitySeekBar.setProgress(c[0]);
            assertEquals(c[1] / 100f, a.mainImage.getAlpha(), 0.001f);
        }
        a.opacitySeekBar.setProgress(51);
        // The alpha is overwritten by hand, and the size tab must then restore it from the
        // slider's 51, giving 0.2 again.
        a.mainImage.setAlpha(1f);
        a.findViewById(R.id.size_btn_rel).performClick();
        assertEquals(0.2f, a.mainImage.getAlpha(), 0.001f);
    }

    @Test
    public void releasingTheSizeSliderRebuildsWithTheNewTileCount() throws Exception {
        // Tiles red left, blue right: x=75 is blue in 100-pixel cells, red in 62-pixel ones.
        MosaicActivity a = open(photo("split", 200, 200, RED, BLUE, 0));
        Bitmap before = mosaic(a);
        assertEquals(BLUE, colour(before.getPixel(75, 10)));
        a.sizeSeekBar.setProgress(45);
        // The rebuild is tied to releasing the slider, so the stop-tracking callback is called
        // directly after setProgress. Its work then waits on the paused executor.
        listener(a.sizeSeekBar).onStopTrackingTouch(a.sizeSeekBar);
        runBackground();
        // Progress 45 gives 16 tiles per side. 1000/16 is 62.5, which truncates to a 62-pixel
        // cell.
        assertEquals(16, a.tileCount);
        assertEquals(62, a.tileSize);
        Bitmap after = mosaic(a);
        assertNotSame(before, after);
        // In 62-pixel cells the left (red) half is 0..30. x=75 is 13 into the second cell, so it
        // is red. x=110 is 48 into it, so it is blue.
        assertEquals(RED, colour(after.getPixel(75, 10)));
        assertEquals(BLUE, colour(after.getPixel(110, 10)));
    }

    @Test
    public void pickedPhotoReplacesTheTopPhotoTurnedByItsExif() throws Exception {
        MosaicActivity a = open(red());
        ContentValues row = new ContentValues();
        row.put("_data", photo("green", 200, 100, GREEN, GREEN, ExifInterface.ORIENTATION_ROTATE_90).getPath());
        // The picked image is a MediaStore row whose _data column points at the file. The activity
        // resolves the returned Uri back to that path.
        Uri picked = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        a.findViewById(R.id.pick_btn_rel).performClick();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Bitmap mosaic = mosaic(a);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(GREEN, colour(top(a).getPixel(50, 100)));
        // A 200x100 photo tagged ROTATE_90 must come back turned to 100x200.
        assertEquals(100, top(a).getWidth());
        assertEquals(200, top(a).getHeight());
        // Picking a photo replaces only the top photo. The mosaic behind it is left as it was.
        assertEquals(mosaic, mosaic(a));
    }

    @Test
    public void textButtonAddsTheTextStickerTypeActivityReturns() throws Exception {
        MosaicActivity a = open(red());
        a.findViewById(R.id.text_btn_rel).performClick();
        IntentForResult type = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(TypeActivity.class.getName(), type.intent.getComponent().getClassName());
        // Request 125 is the code the activity listens for when the text screen returns.
        assertEquals(125, type.requestCode);
        shadowOf(a).receiveResult(type.intent, Activity.RESULT_OK, new Intent()
                .putExtra("NAME_BACK", "Hello").putExtra("TEXT_COLOR", Color.RED).putExtra("TEXT_FONT", ""));
        assertEquals(1, a.stickerView.stickers.size());
        TextSticker sticker = (TextSticker) a.stickerView.stickers.get(0);
        assertEquals("Hello", sticker.text);
        assertEquals(Color.RED, sticker.textPaint.getColor());
    }

    private AlertDialog openSaveDialog(MosaicActivity a) {
        a.findViewById(R.id.next).performClick();
        // Opening the save dialog locks the sticker view, so stickers cannot be moved while the
        // dialog is up.
        assertTrue(a.stickerView.locked);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void saveWritesTheFrameToDownloadsAndTheMediaStoreAndOpensSaveActivity() throws Exception {
        MosaicActivity a = open(red());
        AlertDialog dialog = openSaveDialog(a);
        dialog.findViewById(R.id.mosaic_save).performClick();
        assertFalse(dialog.isShowing());
        runBackground();
        // Saves go to Download/<app_name> under external storage. The test expects exactly one
        // file there, named Image- followed by digits and .jpg.
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/" + a.getString(R.string.app_name));
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        assertTrue(saved[0].length() > 0);
        Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null);
        assertTrue(rows.moveToFirst());
        assertEquals(saved[0].getAbsolutePath(), rows.getString(0));
        // Exactly one MediaStore row must exist, and its _data must be the saved file's absolute
        // path.
        assertEquals(1, rows.getCount());
        rows.close();
        // The frame is also kept in AdConfig.cachedBitmap at the frame's width, for the
        // SaveActivity that is started next.
        assertEquals(a.frameLayout.getWidth(), AdConfig.cachedBitmap.getWidth());
        assertEquals(SaveActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndStays() throws Exception {
        MosaicActivity a = open(red());
        // A file stands where the save folder goes, so nothing can be written there.
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/" + a.getString(R.string.app_name));
        dir.getParentFile().mkdirs();
        // A plain file is created at the folder path, so the save cannot make the folder there.
        dir.createNewFile();
        openSaveDialog(a).findViewById(R.id.mosaic_save).performClick();
        runBackground();
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        // After a failed save, a toast is shown and no next screen is started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void cancelKeepsTheScreenWhileDiscardAndBackLeave() throws Exception {
        MosaicActivity a = open(red());
        AlertDialog dialog = openSaveDialog(a);
        // Cancel only closes the dialog. Discard closes it and finishes the activity. The back
        // button finishes without any dialog.
        dialog.findViewById(R.id.mosaic_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        dialog = openSaveDialog(a);
        dialog.findViewById(R.id.mosaic_discard).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(a.isFinishing());
        MosaicActivity b = open(red());
        b.findViewById(R.id.back).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void cropSideFollowsTheLevel() throws Exception {
        MosaicActivity a = open(red());
        Bitmap tile = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Pairs of {mosaicSize level, crop side from a 200-pixel tile}, checked at the edges of
        // each band. Level 0 gives 100. Levels 5..15 keep the full 200. Levels 16..25 give 133.
        // Levels 26..44 give 100. Levels 45..55 give 66.
        int[][] cases = {{0, 100}, {5, 200}, {15, 200}, {16, 133}, {25, 133}, {26, 100}, {44, 100}, {45, 66}, {55, 66}};
        for (int[] c : cases) {
            a.mosaicSize = c[0];
            assertEquals(c[1], a.extractTile(tile).getWidth());
        }
    }

    @Test
    public void exifOrientationTurnsTilesAndTopPhoto() throws Exception {
        // A red-left, blue-right 200x100 photo: {orientation, colour at top, at bottom, at left,
        // at right of the first 100-pixel cell, top photo width}.
        int[][] cases = {
                {0, -2, -2, RED, BLUE, 200},
                {ExifInterface.ORIENTATION_ROTATE_90, RED, BLUE, -2, -2, 100},
                {ExifInterface.ORIENTATION_ROTATE_180, -2, -2, BLUE, RED, 200},
                {ExifInterface.ORIENTATION_ROTATE_270, BLUE, RED, -2, -2, 100},
                {ExifInterface.ORIENTATION_FLIP_HORIZONTAL, -2, -2, RED, BLUE, 200}};
        for (int[] c : cases) {
            MosaicActivity a = open(photo("turn" + c[0], 200, 100, RED, BLUE, c[0]));
            Bitmap mosaic = mosaic(a);
            // The probes read the top, bottom, left and right of the first 100-pixel cell, at
            // (50,10), (50,90), (10,50) and (90,50).
            int[] seen = {colour(mosaic.getPixel(50, 10)), colour(mosaic.getPixel(50, 90)),
                    colour(mosaic.getPixel(10, 50)), colour(mosaic.getPixel(90, 50))};
            // -2 marks a position the case does not check. A rotated tile splits top and bottom
            // instead of left and right, so only the relevant pair is compared.
            for (int i = 0; i < 4; i++) if (c[i + 1] != -2) assertEquals("orientation " + c[0], c[i + 1], seen[i]);
            // For 90 and 270, the top photo's width becomes the source height of 100.
            // FLIP_HORIZONTAL is expected to keep red on the left and the width of 200, the same
            // as no orientation.
            assertEquals(c[5], top(a).getWidth());
        }
    }
}
