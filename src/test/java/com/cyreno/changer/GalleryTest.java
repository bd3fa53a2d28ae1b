/*
 * Drives the photo picker fragment, the crop screen and the hand-off to the mosaic under
 * Robolectric. Each test starts a local server, points the app's ad config at it and installs four
 * photos in two albums. The helpers open the gallery by clicking a home button, tap grid cells and
 * read a cell's count badge. They idle the main looper after every click because fragment commits
 * and grid updates are posted, not run at once. The crop test builds its own intent and replays
 * touches converted from bitmap pixels into view coordinates.
 */
package com.cyreno.changer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.ui.AdConfig;
import app.ui.gallery.GalleryFragment;
import server.StandInServer;

/** Gallery pick for the cut and the mosaic, and the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Started before and stopped after every test, so no test sees another's server state.
     */
    private StandInServer server;
    /**
     * ids and paths are indexed in install order: index 3 is the newest photo, which fills the
     * first cell of the first album's grid.
     */
    private TestMedia media;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The server must be running before the app's ad config is pointed at it.
        server.pointAdConfig();
        // Newest first: the "Screenshots" album holds ids 4 and 2, "Camera" ids 3 and 1.
        media = TestMedia.install(4);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cutPhotoPicksOnePhotoForTheCrop() {
        TestMedia.grantStorage();
        MainActivity main = home();
        GalleryFragment gallery = open(main.cutPhotoButton, main);
        // Opening the cut path is expected to have created both output directories as a side
        // effect.
        assertTrue(MainActivity.cutOutDir.isDirectory() && MainActivity.creationDir.isDirectory());
        assertEquals(2, gallery.albums.size());
        // Position 0 of the first album is the newest photo, ids[3], which the crop intent below
        // must carry.
        tap(gallery, 0);
        assertEquals("1", cellCount(gallery, 0).getText().toString());
        assertEquals(View.VISIBLE, cellCount(gallery, 0).getVisibility());
        assertEquals(1, gallery.selectedContainer.getChildCount());
        assertEquals("(1)", gallery.selectedCountText.getText().toString());

        gallery.getView().findViewById(R.id.gallery_done).performClick();
        // The crop intent carries two parallel arrays, one id and one orientation per picked
        // photo.
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertArrayEquals(new long[]{media.ids[3]}, crop.getLongArrayExtra("photo_id_list"));
        assertArrayEquals(new int[]{0}, crop.getIntArrayExtra("photo_orientation_list"));

        // Back while the gallery is shown only hides the fragment; the activity stays open.
        main.onBackPressed();
        idle();
        assertFalse(gallery.isVisible());
        assertFalse(main.isFinishing());
    }

    @Test
    public void cropShowsTheUprightPhotoAndHandsTheChosenRectangleToTheEraser() {
        // 1600x160, left half red, right half blue, stored turned by 90 degrees.
        Bitmap photo = Bitmap.createBitmap(1600, 160, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[1600 * 160];
        for (int i = 0; i < pixels.length; i++) {
            // i % 1600 is the column, so columns 0 to 799 are red in every row.
            pixels[i] = i % 1600 < 800 ? Color.RED : Color.BLUE;
        }
        photo.setPixels(pixels, 0, 1600, 0, 0, 1600, 160);
        // Stored with a 90 degree orientation, so the crop screen must rotate it before showing
        // it.
        long id = media.add(photo, "Camera", 90);
        // The intent as GalleryCallback sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("photo_id_list", new long[]{id}).putExtra("photo_orientation_list", new int[]{90});
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        CropImageView view = crop.cropImageView;

        // Loaded upright (red on top) and at most 1500 px.
        Bitmap shown = view.getCroppedImage();
        // Rotated, 1600x160 becomes 160x1600; fitting the long side to 1500 scales by 1500/1600 =
        // 0.9375, giving 150x1500.
        assertEquals(150, shown.getWidth());
        assertEquals(1500, shown.getHeight());
        // The 90 degree turn moves the left (red) half to the top, so y=100 is red and y=1400 is
        // blue.
        assertRed(shown.getPixel(75, 100));
        assertBlue(shown.getPixel(75, 1400));

        crop.squareButton.performClick();
        // A square crop is bounded by the shorter side, so 150x150.
        assertEquals(150, view.getCroppedImage().getHeight());

        crop.freeSizeButton.performClick();
        crop.rotateButton.performClick();
        // Gives the rotation time to settle before the crop is read.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        Bitmap turned = view.getCroppedImage(); // turned once more: red now on the right
        // Another 90 degree turn swaps the sides back to 1500x150, with blue on the left.
        assertEquals(1500, turned.getWidth());
        assertEquals(150, turned.getHeight());
        // Pulls the crop window's bottom-right corner from (1500,150) in to (700,60), leaving the
        // 700x60 area at the top left, which is all blue.
        drag(view, 1500, 150, 700, 60, 1500, 150); // free: a 700x60 rectangle at the left, blue
        crop.doneButton.performClick();
        Intent erase = shadowOf(crop).getNextStartedActivity();
        assertEquals(EraseActivity.class.getName(), erase.getComponent().getClassName());
        // The eraser gets the crop through the static AdConfig.cachedBitmap, not through the
        // intent.
        assertEquals(700, AdConfig.cachedBitmap.getWidth());
        assertEquals(60, AdConfig.cachedBitmap.getHeight());
        assertBlue(AdConfig.cachedBitmap.getPixel(10, 10));
        assertBlue(AdConfig.cachedBitmap.getPixel(690, 50));

        crop.backButton.performClick();
        // Back on the crop screen finishes it.
        assertTrue(crop.isFinishing());
    }

    @Test
    public void mosaicPicksUpToTwentyPhotosAndOpensTheMosaicWithTheirPaths() {
        TestMedia.grantStorage();
        MainActivity main = home();
        GalleryFragment gallery = open(main.mosaicButton, main);
        // The mosaic path raises the pick limit to 20, against 1 for the cut.
        assertEquals(20, gallery.selectionLimit);
        // Position 1 of the first album is the older photo there, paths[1].
        tap(gallery, 1);
        // The second album's tab shows its photos.
        ((ViewGroup) gallery.getView().findViewById(R.id.gallery_albums)).getChildAt(1).performClick();
        idle();
        // The second album has two photos; its first cell, paths[2], is picked next, and the
        // expected list keeps the pick order.
        assertEquals(2, gallery.gridView.getChildCount());
        tap(gallery, 0);
        gallery.getView().findViewById(R.id.gallery_done).performClick();
        Intent mosaic = shadowOf(main).getNextStartedActivity();
        assertEquals(MosaicActivity.class.getName(), mosaic.getComponent().getClassName());
        assertEquals(Arrays.asList(media.paths[1], media.paths[2]), mosaic.getStringArrayListExtra("SELECTED_PHOTOS"));
    }

    @Test
    public void withoutStoragePermissionTheCutButtonOnlyAsks() {
        MainActivity main = home();
        main.cutPhotoButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Request code 100 with both read and write storage permissions.
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("myFragmentTag"));
    }

    @Test
    public void countsLimitsAndReset() {
        TestMedia.grantStorage();
        MainActivity main = home();
        GalleryFragment gallery = open(main.mosaicButton, main);
        // The same photo may be picked more than once; its cell shows how often.
        for (int i = 0; i < 12; i++) {
            // i % 2 alternates positions 0 and 1, so 12 taps pick each photo 6 times.
            tap(gallery, i % 2);
        }
        assertEquals("6", cellCount(gallery, 0).getText().toString());
        // The header counts picks, not distinct photos: 12, not 2.
        assertEquals("(12)", gallery.selectedCountText.getText().toString());

        // Reopened for the cut: the pick is cut to the default limit, then the limit becomes 1,
        // and a further pick is refused.
        main.onBackPressed();
        idle();
        gallery = open(main.cutPhotoButton, main);
        assertEquals(GalleryFragment.defaultSelectionLimit, gallery.selectedIds.size());
        assertEquals(GalleryFragment.defaultSelectionLimit, gallery.selectedContainer.getChildCount());
        assertEquals(1, gallery.selectionLimit);
        tap(gallery, 1);
        assertEquals(GalleryFragment.defaultSelectionLimit, gallery.selectedIds.size());
        // The refusal shows a toast naming the current limit of 1.
        assertEquals(main.getString(R.string.gallery_limit, 1), ShadowToast.getTextOfLatestToast());

        // Opened from inside with ads on, the default limit stays; a reset clears every count.
        main.showGallery(true, true, false);
        idle();
        assertEquals(GalleryFragment.defaultSelectionLimit, gallery.selectionLimit);
        assertTrue(gallery.selectedIds.isEmpty() && gallery.selectedPositions.isEmpty());
        assertEquals(0, gallery.selectedContainer.getChildCount());
        assertEquals("(0)", gallery.selectedCountText.getText().toString());
        assertEquals(View.INVISIBLE, cellCount(gallery, 0).getVisibility());
        // The reset also clears the count stored on the album's image model, not only the cell
        // view.
        assertEquals(0, gallery.albums.get(0).images.get(0).selectedCount);
    }

    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks, idles so the fragment transaction commits, then finds the fragment by its tag and
     * requires it to be shown.
     */
    private static GalleryFragment open(View button, MainActivity main) {
        button.performClick();
        idle();
        GalleryFragment gallery = (GalleryFragment) main.getSupportFragmentManager().findFragmentByTag("myFragmentTag");
        assertNotNull(gallery);
        assertTrue(gallery.isVisible());
        return gallery;
    }

    private static void tap(GalleryFragment gallery, int position) {
        // The position serves both as child index and as adapter position, so it holds only while
        // the first visible cell is position 0; the item id passed is 0.
        gallery.gridView.performItemClick(gallery.gridView.getChildAt(position), position, 0);
        idle();
    }

    private static TextView cellCount(GalleryFragment gallery, int position) {
        // Badge showing how many times the cell's photo was picked.
        return gallery.gridView.getChildAt(position).findViewById(R.id.textViewSelectedItemCount);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags from (fromX, fromY) to (toX, toY), given in pixels of the w x h bitmap the view shows. */
    private static void drag(CropImageView view, float fromX, float fromY, float toX, float toY, int w, int h) {
        // The view fits the bitmap centred, so scale is the smaller of the two ratios and left/top
        // are the letterbox margins; a 300x300 view showing 1500x150 gives scale 0.2, an image
        // 300x30 and top = 135.
        float scale = Math.min(view.getWidth() / (float) w, view.getHeight() / (float) h);
        float left = (view.getWidth() - w * scale) / 2, top = (view.getHeight() - h * scale) / 2;
        long now = SystemClock.uptimeMillis();
        // Down, a single move and up share one timestamp; the whole drag is one step.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left + fromX * scale, top + fromY * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, left + toX * scale, top + toY * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, left + toX * scale, top + toY * scale, 0));
    }

    private static void assertRed(int color) {
        // The thresholds allow for colour blended by scaling; the hex value is the failure
        // message.
        assertTrue(Integer.toHexString(color), Color.red(color) > 200 && Color.blue(color) < 50);
    }

    private static void assertBlue(int color) {
        assertTrue(Integer.toHexString(color), Color.blue(color) > 200 && Color.red(color) < 50);
    }
}
