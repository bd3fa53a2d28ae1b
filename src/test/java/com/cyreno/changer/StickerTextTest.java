/*
 * Robolectric tests for BlenderActivity's sticker and text tabs, running through
 * StickerListActivity and TypeActivity and back. For each test, setUp builds a fresh data folder
 * with two sticker images, a stickers.json listing them, and an ads.json. It starts StandInServer
 * on that folder, points AdConfig at it and resets AdConfig's shared bitmaps before building the
 * blender. Each test opens a child screen from the blender's intent, acts on it, and feeds the
 * child's result back through blenderReceives or receiveResult. Network work runs on real threads,
 * so waitFor polls while idling the main looper.
 */
package com.cyreno.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.changer.core.sticker.DrawableSticker;
import app.changer.core.sticker.TextSticker;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.ui.AdConfig;
import app.ui.InterstitialAdHelper;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StickerTextTest {
    /**
     * Gives each test its own folder, deleted afterwards, so the data served never carries over
     * between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StandInServer server;
    private BlenderActivity blender;

    @Before
    public void setUp() throws Exception {
        // The stand-in server lists two stickers made here, a red one then a green one, and ads.
        File data = tmp.newFolder("data");
        File img = new File(data, "img");
        img.mkdir();
        // The two bundled asset images are copied under img as red.png and green.png. They are the
        // only images the server offers.
        Files.copy(new File("src/main/assets/sticker/sticker1.png").toPath(), new File(img, "red.png").toPath());
        Files.copy(new File("src/main/assets/sticker/sticker2.png").toPath(), new File(img, "green.png").toPath());
        // The order in the list, red then green, is what the online test depends on when it taps
        // position 1 and expects the green image.
        Files.write(new File(data, "stickers.json").toPath(),
                "[{\"title\":\"${BASE}/img/red.png\"},{\"title\":\"${BASE}/img/green.png\"}]".getBytes(StandardCharsets.UTF_8));
        Files.copy(new File("stubs/server/data/ads.json").toPath(), new File(data, "ads.json").toPath());
        server = StandInServer.start(data);
        server.pointAdConfig();
        // AdConfig's bitmaps are static and outlive an activity, so both are set here before the
        // blender is built. Every test then starts from the same values.
        AdConfig.backgroundBitmap = null;
        AdConfig.cachedBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blender = Robolectric.buildActivity(BlenderActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stops the server started for this test, since setUp starts a new one each time.
        server.stop();
    }

    /** Taps a tab of the blender and returns the screen it started for a result. */
    private Intent openFromBlender(int tabId, Class<?> expected, int requestCode) {
        // The returned intent serves twice: as the launch intent for building the child screen,
        // and as the request intent when its result is fed back to the blender.
        blender.findViewById(tabId).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(blender).getNextStartedActivityForResult();
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    private StickerListActivity openStickerList() {
        return Robolectric.buildActivity(StickerListActivity.class,
                openFromBlender(R.id.sticker_btn_rel, StickerListActivity.class, 888)).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about five seconds in all. Each round idles the main looper
        // so that results posted from background threads can land.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Bitmap asset(String path) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** A pixel inside each placeholder's shape and clear of its word. */
    private static int probe(Bitmap b) {
        // For a 200x200 image this reads (100, 25), the centre column one-eighth of the way down.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 8);
    }

    /** The sticker the blender added last holds the bitmap the list returned. */
    private Bitmap blenderReceives(Intent request, Activity list) {
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        int before = blender.stickerView.stickers.size();
        // The result intent the list set is handed to the blender, which must add exactly one
        // sticker at the end of its list.
        shadowOf(blender).receiveResult(request, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(before + 1, blender.stickerView.stickers.size());
        DrawableSticker added = blender.stickerView.stickers.get(before);
        return ((BitmapDrawable) added.drawable).getBitmap();
    }

    @Test
    public void offlineTabReturnsThePickedAssetSticker() throws Exception {
        StickerListActivity list = openStickerList();
        Intent request = list.getIntent();
        GridView grid = list.findViewById(R.id.stickergrid);
        // The offline grid shows one cell per file in the sticker assets folder.
        assertEquals(RuntimeEnvironment.getApplication().getAssets().list("sticker").length, grid.getAdapter().getCount());
        String name = (String) grid.getAdapter().getItem(1);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Bitmap got = blenderReceives(request, list);
        // The picked bitmap reaches the blender through AdConfig.backgroundBitmap: the sticker
        // holds that very object.
        assertSame(AdConfig.backgroundBitmap, got);
        assertEquals(255, Color.alpha(probe(got)));
        // The returned sticker must be opaque at the probe point and match the asset it was picked
        // from.
        assertEquals(probe(asset("sticker/" + name)), probe(got));
    }

    @Test
    public void onlineTabListsTheServerStickersAndReturnsTheTappedOne() throws Exception {
        StickerListActivity list = openStickerList();
        Intent request = list.getIntent();
        TabLayout tabs = list.findViewById(R.id.sticker_tabs);
        ViewPager pager = list.findViewById(R.id.sticker_pager);
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        // The online grid is inflated and filled only after the fetch completes, so both the view
        // and its adapter may still be missing at first.
        waitFor(() -> list.findViewById(R.id.recyclergrid) != null
                && ((RecyclerView) list.findViewById(R.id.recyclergrid)).getAdapter() != null);
        RecyclerView grid = list.findViewById(R.id.recyclergrid);
        // Two items, one per entry in stickers.json.
        assertEquals(2, grid.getAdapter().getItemCount());
        // RecyclerView creates view holders only after measure and layout. Without these calls,
        // findViewHolderForAdapterPosition would return null.
        grid.measure(600, 600);
        grid.layout(0, 0, 600, 600);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tapped image is downloaded before the list finishes, so the test waits for finishing
        // instead of checking at once.
        waitFor(list::isFinishing);
        Bitmap got = blenderReceives(request, list);
        assertEquals(0xFF43A047, probe(got)); // the green one, second in the list
    }

    @Test
    public void onlineTabWithoutNetworkShowsToastAndFetchesNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, selecting the online tab must show the toast and start no fetch.
        shadowOf(cm).setActiveNetworkInfo(null);
        StickerListActivity list = openStickerList();
        ((TabLayout) list.findViewById(R.id.sticker_tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Check your Internet connectivity First", ShadowToast.getTextOfLatestToast());
        // The sleep and the idle that follows give any background fetch time to post a result, so
        // the null adapter shows that nothing was fetched.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((RecyclerView) list.findViewById(R.id.recyclergrid)).getAdapter());
        assertFalse(list.isFinishing());
    }

    @Test
    public void moreButtonFetchesTheAdListThenOpensTheInterstitial() throws Exception {
        StickerListActivity list = openStickerList();
        // Clearing the token forces the first tap to fetch the ad list.
        InterstitialAdHelper.token = null;
        // The queue still holds the starts that opened the list, so it is emptied first. Later
        // checks then see only what the more button starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops the starts that led here
        }
        list.findViewById(R.id.sticker_more).performClick();
        // The first tap only fetches: once the token is present, nothing must have been started
        // yet.
        waitFor(InterstitialAdHelper::hasToken);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // With the token held, the second tap opens the InterstitialAd screen.
        list.findViewById(R.id.sticker_more).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InterstitialAd.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void typeScreenReturnsTextColourAndFontToTheBlender() throws Exception {
        Intent request = openFromBlender(R.id.text_btn_rel, TypeActivity.class, 125);
        TypeActivity type = Robolectric.buildActivity(TypeActivity.class, request).setup().get();
        type.textView.setText("Hello");
        type.findViewById(R.id.type_color).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The swatch is found by its tag, which holds its colour value. Choosing it and confirming
        // sets that colour as the text colour.
        dialog.getWindow().getDecorView().findViewWithTag(0xFFF44336).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView fonts = type.findViewById(R.id.type_fonts);
        String[] files = type.getAssets().list("fonts");
        // The font list has one row per file in the fonts assets folder.
        assertEquals(files.length, fonts.getAdapter().getCount());
        // A reused row, as when the list scrolls.
        View row = fonts.getAdapter().getView(1, fonts.getAdapter().getView(0, null, fonts), fonts);
        // Picking row 1 must return "fonts/" followed by the second file name.
        fonts.performItemClick(row, 1, 1);
        type.findViewById(R.id.type_done).performClick();

        assertTrue(type.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(type).getResultCode());
        Intent data = shadowOf(type).getResultIntent();
        assertEquals("Hello", data.getStringExtra(AdConfig.nameBackKey));
        assertEquals(0xFFF44336, data.getIntExtra(AdConfig.textColorKey, 0));
        assertEquals("fonts/" + files[1], data.getStringExtra(AdConfig.textFontKey));

        int before = blender.stickerView.stickers.size();
        // Feeding the same result back to the blender must add a TextSticker carrying the chosen
        // text and colour.
        shadowOf(blender).receiveResult(request, Activity.RESULT_OK, data);
        TextSticker sticker = (TextSticker) blender.stickerView.stickers.get(before);
        assertEquals("Hello", sticker.text);
        assertEquals(0xFFF44336, sticker.textPaint.getColor());
    }

    @Test
    public void typeScreenCancelledColourAndNoFontReturnCurrentColourAndEmptyFont() {
        // Built without a request intent, so the screen must still return a result on its own.
        TypeActivity type = Robolectric.buildActivity(TypeActivity.class).setup().get();
        int colour = type.textView.getCurrentTextColor();
        type.textView.setText("Hi");
        type.findViewById(R.id.type_color).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewWithTag(0xFF2196F3).performClick();
        // The dialog's negative button discards the picked swatch, so the text view keeps its
        // starting colour.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type.findViewById(R.id.type_done).performClick();

        Intent data = shadowOf(type).getResultIntent();
        assertNotNull(data);
        assertEquals("Hi", data.getStringExtra(AdConfig.nameBackKey));
        assertEquals(colour, data.getIntExtra(AdConfig.textColorKey, 0));
        // With no font row picked, the font extra is an empty string rather than missing.
        assertEquals("", data.getStringExtra(AdConfig.textFontKey));
    }
}
