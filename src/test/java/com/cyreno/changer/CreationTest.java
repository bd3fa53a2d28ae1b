/*
 * Covers the saved-pictures screens reached from the home screen's creation button.
 * CreationActivity shows a grid of thumbnails, and PagerActivity pages through the saved files and
 * can share or delete the one shown. setUp starts the StandInServer, grants storage and creates
 * the save folder. save(n) writes PNG files there with media-store rows, giving each file a
 * different width so a decoded page can be matched to its file. openCreations and openPager follow
 * the user's path by launching each started intent by hand, and files keeps CreationActivity's
 * list so tests can index into it.
 */
package com.cyreno.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.ui.ImagePagerAdapter;
import app.ui.InterstitialAdHelper;
import server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreationTest {

    private StandInServer server;
    private File dir;
    private File[] files;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.pointAdConfig();
        Application app = RuntimeEnvironment.getApplication();
        TestMedia.grantStorage();
        TestMedia.install(0);
        // The same Download folder under the app name that BlenderTest's save writes into.
        dir = new File(Environment.getExternalStorageDirectory(),
                "Download/" + app.getString(R.string.app_name));
        dir.mkdirs();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Saves n pictures as the program's save does, each with its media-store row. */
    private void save(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // A width of 200 + i tags each file so a decoded page can be traced back to it; the
            // height stays 150.
            Bitmap bitmap = Bitmap.createBitmap(200 + i, 150, Bitmap.Config.ARGB_8888);
            File file = new File(dir, "pic" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ContentValues row = new ContentValues();
            // Only the _data path column is set; rows() reads it back, and delete must remove it.
            row.put("_data", file.getPath());
            RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
    }

    private static List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Reads the _data column of every image row; try-with-resources closes the cursor.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null)) {
            while (c.moveToNext()) rows.add(c.getString(0));
        }
        return rows;
    }

    /** Home screen's creation button, then the activity it starts. */
    private CreationActivity openCreations() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.creation).performClick();
        Intent started;  // the in-house interstitial may start after it
        // Pops started intents until it reaches the CreationActivity one. Intents started after it
        // come off first.
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (!CreationActivity.class.getName().equals(started.getComponent().getClassName()));
        CreationActivity creation = Robolectric.buildActivity(CreationActivity.class, started).setup().get();
        // savedFiles is a static the activity fills when it builds the grid. Grid positions follow
        // its order, not the order of save().
        files = CreationActivity.savedFiles;
        return creation;
    }

    /** Taps grid cell position, then launches the activity the tap starts. */
    private PagerActivity openPager(int position) {
        CreationActivity creation = openCreations();
        GridView grid = creation.findViewById(R.id.mandreshwork);
        // Idles so the grid lays out its children before one is tapped.
        ShadowLooper.idleMainLooper();
        // The position is passed as the row id as well.
        grid.performItemClick(grid.getChildAt(position), position, position);
        assertTrue(creation.isFinishing());
        Intent started = shadowOf(creation).getNextStartedActivity();
        assertEquals(PagerActivity.class.getName(), started.getComponent().getClassName());
        PagerActivity pager = Robolectric.buildActivity(PagerActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return pager;
    }

    /**
     * Drags left from 10 pixels inside the right edge in ten steps of w/12, 10 ms apart, then
     * lifts at w/6. For w = 1200 the finger goes from 1190 to 190 and lifts at 200.
     */
    private static void swipeLeft(ViewPager viewPager) {
        long t = SystemClock.uptimeMillis();
        int w = viewPager.getWidth(), y = viewPager.getHeight() / 2;
        viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w - 10 - i * w / 12f, y, 0));
        }
        viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, w / 6f, y, 0));
        // Two seconds of main-looper time let the page settle.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        viewPager.computeScroll();  // the frame that settles the page
    }

    /**
     * Share starts a chooser that wraps an ACTION_SEND intent. The path of its stream URI is
     * turned back into the file that was shared.
     */
    private static File sharedFile(PagerActivity pager) {
        pager.findViewById(R.id.share_icon).performClick();
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void creationButtonShowsAThumbnailPerSavedFileAndBackLeaves() throws Exception {
        save(3);
        CreationActivity creation = openCreations();
        ShadowLooper.idleMainLooper();
        GridView grid = creation.findViewById(R.id.mandreshwork);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            ImageView thumb = grid.getChildAt(i).findViewById(R.id.item_List);
            Bitmap bitmap = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
            // Every thumbnail is 110 wide even though the sources are 200 to 202 wide.
            assertEquals(110, bitmap.getWidth());
        }
        assertEquals(View.GONE, creation.findViewById(R.id.no_data).getVisibility());
        creation.findViewById(R.id.btnback).performClick();
        assertTrue(creation.isFinishing());
    }

    @Test
    public void creationButtonRequestsInHouseAdListWithoutTokenAndShowsItWithOne() throws Exception {
        // Cleared so the first click finds no ad-list token.
        InterstitialAdHelper.token = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = main.findViewById(R.id.creation);
        button.performClick();
        // Up to 100 rounds of 50 ms give the server's reply about five seconds to arrive.
        for (int i = 0; i < 100 && !InterstitialAdHelper.hasToken(); i++) {
            Thread.sleep(50);  // the list comes from the stand-in server
            ShadowLooper.idleMainLooper();
        }
        assertTrue(InterstitialAdHelper.token.contains("ad_image"));
        // Without a token, the click starts CreationActivity straight away.
        assertEquals(CreationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        button.performClick();
        // With the token, the same click also starts the interstitial, which is popped before
        // CreationActivity.
        assertEquals(InterstitialAd.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CreationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFolderShowsTheEmptyText() {
        CreationActivity creation = openCreations();
        // Nothing was saved in this test, so the adapter is empty.
        assertEquals(0, ((GridView) creation.findViewById(R.id.mandreshwork)).getAdapter().getCount());
        assertEquals(View.VISIBLE, creation.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void tapOpensPagerAtTappedPictureSwipesAndBackLeaves() throws Exception {
        save(3);
        PagerActivity pager = openPager(1);
        ViewPager viewPager = pager.findViewById(R.id.view_pager);
        assertEquals(1, viewPager.getCurrentItem());
        assertEquals(3, viewPager.getAdapter().getCount());
        // cacheFile is the file the pager treats as shown, and it follows the current page.
        assertEquals(files[1], pager.cacheFile);
        ImageView page = ((ImagePagerAdapter) viewPager.getAdapter()).images.get(1);
        // Waits up to five seconds for the off-thread decode.
        for (int i = 0; i < 100 && page.getDrawable() == null; i++) {
            Thread.sleep(50);  // the image loader decodes off the main thread
            ShadowLooper.idleMainLooper();
        }
        // Takes the digits of the file name, e.g. "pic1.png" gives 1 and so width 201. The check
        // holds whatever order savedFiles has.
        int width = 200 + Integer.parseInt(files[1].getName().replaceAll("\\D", ""));
        assertEquals(width, ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth());
        swipeLeft(viewPager);
        assertEquals(2, viewPager.getCurrentItem());
        assertEquals(files[2], pager.cacheFile);
        pager.findViewById(R.id.pager_back).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void deleteRemovesShownFileAndItsRowAndReturnsToList() throws Exception {
        save(3);
        PagerActivity pager = openPager(2);
        pager.findViewById(R.id.delete_icon).performClick();
        // Only the shown file and its row are removed; the other two files and rows remain.
        assertFalse(files[2].exists());
        assertTrue(files[0].exists() && files[1].exists());
        assertFalse(rows().contains(files[2].getPath()));
        assertEquals(2, rows().size());
        assertTrue(pager.isFinishing());
        Intent started = shadowOf(pager).getNextStartedActivity();
        assertEquals(CreationActivity.class.getName(), started.getComponent().getClassName());
        // Relaunching the list from the started intent shows the two remaining files.
        CreationActivity list = Robolectric.buildActivity(CreationActivity.class, started).setup().get();
        assertEquals(2, ((GridView) list.findViewById(R.id.mandreshwork)).getAdapter().getCount());
    }

    @Test
    public void deleteOfMissingFileOnlyToasts() throws Exception {
        save(2);
        PagerActivity pager = openPager(0);
        // The file is removed before the pager acts, so its delete finds nothing.
        assertTrue(files[0].delete());
        pager.findViewById(R.id.delete_icon).performClick();
        // The toast text is matched exactly, trailing space included.
        assertEquals("file not Deleted ", ShadowToast.getTextOfLatestToast());
        assertFalse(pager.isFinishing());
        assertNull(shadowOf(pager).getNextStartedActivity());
        assertEquals(2, rows().size());
        assertTrue(files[1].exists());
    }

    @Test
    public void afterSwipeDeleteAndShareActOnTheNewPage() throws Exception {
        save(3);
        PagerActivity pager = openPager(0);
        swipeLeft((ViewPager) pager.findViewById(R.id.view_pager));
        // Sharing after the swipe yields files[1], so the pager's shown file moved with the page.
        assertEquals(files[1], sharedFile(pager));
        pager.findViewById(R.id.delete_icon).performClick();
        assertFalse(files[1].exists());
        assertTrue(files[0].exists() && files[2].exists());
        assertNotNull(shadowOf(pager).getNextStartedActivity());
    }
}
