/*
 * Exercises EraseActivity, which takes the cropped photo from AdConfig.cachedBitmap and lets the
 * user clear parts of it with a brush, a colour flood or a lasso. It also offers restore, undo and
 * redo, and done hands a masked cut-out to BlenderActivity. Each test opens the activity through
 * open(), which waits for the off-thread import to create the static LogicView. The test then
 * drives that view with MotionEvents placed as fractions of its size and reads results from its
 * final bitmap. The server lives for the whole class, and setUp re-points the ad config and clears
 * the static token and view because statics carry over between tests.
 */
package com.cyreno.changer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.IntUnaryOperator;

import app.ui.AdConfig;
import app.ui.InterstitialAdHelper;
import app.ui.ScaleRotateTouchListener;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EraserTest {
    /**
     * The two colours of the default photo: blue all round, yellow in the middle rectangle.
     */
    static final int BLUE = 0xFF2040C0, YELLOW = 0xFFE0E040;
    static StandInServer server;
    EraseActivity activity;

    @BeforeClass
    public static void startServer() throws Exception { server = StandInServer.start(); }

    @AfterClass
    public static void stopServer() { server.stop(); }

    @Before
    public void setUp() {
        server.pointAdConfig();
        InterstitialAdHelper.token = null;
        EraseActivity.logicView = null;
    }

    /** A 200x150 photo as crop's done leaves it: columns coloured by colourAt(x), yellow middle. */
    static Bitmap photo(IntUnaryOperator colourAt) {
        // Pixel i sits at column i % 200 and row i / 200. The yellow middle spans columns 60 to
        // 139 and rows 45 to 104, the central 40 percent in each direction.
        int[] px = new int[200 * 150];
        for (int i = 0; i < px.length; i++) {
            int x = i % 200, y = i / 200;
            boolean middle = x >= 60 && x < 140 && y >= 45 && y < 105;
            // A given colourAt ignores the middle and colours whole columns, which makes vertical
            // bands.
            px[i] = colourAt != null ? colourAt.applyAsInt(x) : middle ? YELLOW : BLUE;
        }
        Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        b.setPixels(px, 0, 200, 0, 0, 200, 150);
        return b;
    }

    void open(Bitmap photo) {
        AdConfig.cachedBitmap = photo;
        activity = Robolectric.buildActivity(EraseActivity.class).setup().get();
        // Runs a second of main-looper time, then waits in real time until the import thread has
        // built the view or the activity has given up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> activity.isFinishing() || EraseActivity.logicView != null);
        // A final short idle lets the new view settle before its sizes are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.offsetSeekBar.setProgress(150); // offset 0: the brush acts under the finger
        activity.radiusSeekBar.setProgress(8); // radius 10
    }

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        // Sleeps 20 ms of real time between main-looper idles so work on other threads can post
        // back. It fails once ten seconds have passed.
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Touches the logic view along points given as fractions of its size: down, moves, up. */
    void touch(float... fxy) {
        LogicView v = EraseActivity.logicView;
        // The first pair is the down and every later pair a move; the last pair is then repeated
        // as the up. Event times are just array indexes, which only need to increase.
        for (int i = 0; i < fxy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(0, i, action, fxy[i] * v.getWidth(), fxy[i + 1] * v.getHeight(), 0));
        }
        int n = fxy.length;
        v.dispatchTouchEvent(MotionEvent.obtain(0, n, MotionEvent.ACTION_UP, fxy[n - 2] * v.getWidth(), fxy[n - 1] * v.getHeight(), 0));
        // Idles so anything the view posts after the up runs before pixels are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch with one pointer (ids 0, 1) per x, y pair. */
    static MotionEvent event(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static int px(float fx, float fy) {
        return px(fx, fy, 0, 0);
    }

    /** The edited pixel dx, dy away from a fraction of the view (the image fills the view). */
    static int px(float fx, float fy, int dx, int dy) {
        Bitmap b = EraseActivity.logicView.getFinalBitmap();
        // The cast truncates, so .5 of a 240-high bitmap is row 120; dx and dy then step whole
        // pixels from there.
        return b.getPixel((int) (fx * b.getWidth()) + dx, (int) (fy * b.getHeight()) + dy);
    }

    /**
     * The drawable resource the icon was created from, which tells pressed and unpressed states
     * apart.
     */
    static int icon(ImageView v) { return shadowOf(v.getDrawable()).getCreatedFromResId(); }

    static int background(View v) { return shadowOf(v.getBackground()).getCreatedFromResId(); }

    void loop() {
        // Traces the corners of a square from 35 to 65 percent of the view in order. The view's
        // centre lies inside the square and the point (.15, .2) lies outside it.
        touch(.35f, .35f, .65f, .35f, .65f, .65f, .35f, .65f);
    }

    @Test
    public void importFitsPadsAndBuildsTheViews() {
        open(photo(null));
        LogicView v = EraseActivity.logicView;
        // The width fills the screen and the height keeps the photo's 4:3 shape, so 240 holds for
        // a screen 320 wide.
        assertEquals(activity.screenWidth, EraseActivity.imageWidth);
        assertEquals(240, EraseActivity.imageHeight);
        // The logic view sits at child index 1 in mainLayout, above the preview image at index 0.
        assertSame(v, activity.mainLayout.getChildAt(1));
        assertSame(activity.previewImage, activity.mainLayout.getChildAt(0));
        assertNotNull(activity.shaderView.getParent());
        assertNotNull(activity.backgroundImage.getDrawable());
        // The corner pixel is transparent padding added by the import, while the centre and (.15,
        // .2) keep the photo's yellow and blue.
        assertEquals(0, px(.02f, .02f)); // the transparent padding
        assertEquals(YELLOW, px(.5f, .5f));
        assertEquals(BLUE, px(.15f, .2f));
    }

    @Test
    public void importWithoutBitmapShowsErrorAndCloses() {
        open(null);
        // With no bitmap, the activity toasts import_error and finishes.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.import_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zoomScalesTheLayoutAndLeavesPixels() {
        open(photo(null));
        activity.zoomButtonLayout.performClick();
        assertEquals(R.drawable.zoom_press, icon(activity.zoomButton));
        assertEquals(R.drawable.eraser_unpress, icon(activity.eraseButton));
        assertEquals("Zoom", activity.headerText.getText().toString());
        // Zoom mode puts a ScaleRotateTouchListener on mainLayout, so the gestures below transform
        // the whole layout instead of editing pixels.
        assertTrue(shadowOf(activity.mainLayout).getOnTouchListener() instanceof ScaleRotateTouchListener);
        View m = activity.mainLayout;
        m.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100)); // one finger pans
        m.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 130, 110));
        m.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 130, 110));
        // One finger moving from (100, 100) to (130, 110) pans by 30 and 10.
        assertEquals(30f, m.getTranslationX(), 0.01f);
        assertEquals(10f, m.getTranslationY(), 0.01f);
        m.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        // 1 << 8 puts pointer index 1 into the action. The spacing then grows from 40 to 80, which
        // doubles the scale.
        m.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 100, 140, 100));
        m.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 80, 100, 160, 100));
        assertEquals(2f, m.getScaleX(), 0.01f);
        assertEquals(m.getScaleX(), m.getScaleY(), 0f);
        // Zoom changes only the view's transform; the edited bitmap keeps its yellow centre.
        assertEquals(YELLOW, px(.5f, .5f));
    }

    @Test
    public void eraseClearsUnderTheBrush() {
        open(photo(null));
        activity.eraseButtonLayout.performClick();
        assertEquals(R.drawable.eraser_press, icon(activity.eraseButton));
        assertEquals(View.VISIBLE, activity.offsetSeekLayout.getVisibility());
        touch(.5f, .5f);
        assertEquals(0, px(.5f, .5f));
        assertEquals(YELLOW, px(.6f, .5f));
        // The undo counter shows one step, and the undo button switches to its active background.
        assertEquals("1", activity.undoText.getText().toString());
        assertEquals(R.drawable.undo_press_01, background(activity.undoButton));
        assertTrue(activity.undoButton.isEnabled());
    }

    @Test
    public void barsSetRadiusOffsetAndBrushShape() {
        open(photo(null));
        activity.eraseButtonLayout.performClick();
        // 170 is 20 above the zero-offset position of 150, so the brush acts 20 pixels above the
        // finger.
        activity.offsetSeekBar.setProgress(170); // 20 px above the finger
        touch(.5f, .5f);
        assertEquals(YELLOW, px(.5f, .5f));
        assertEquals(0, px(.5f, .5f, 0, -20));
        // (8, -12) is 8 right of and 8 below the brush centre at (0, -20). That is inside a square
        // of radius 10, but 8² + 8² = 128 is more than 10² = 100, so it is outside a circle. (14,
        // -20) is outside both shapes.
        assertEquals(0, px(.5f, .5f, 8, -12)); // corner of the square brush of radius 10
        assertEquals(YELLOW, px(.5f, .5f, 14, -20));
        activity.brushButtonLayout.performClick();
        assertEquals(R.drawable.circle_press, background(activity.brushButton));
        // Uses a fresh spot lower down so the square stroke above does not affect the round
        // brush's check.
        touch(.5f, .6f);
        assertEquals(0, px(.5f, .6f, 0, -20));
        assertEquals(YELLOW, px(.5f, .6f, 8, -12)); // outside the round brush
    }

    @Test
    public void autoClearsTheConnectedArea() {
        open(photo(null));
        activity.autoButtonLayout.performClick();
        assertEquals(R.drawable.ic_magic_presed, icon(activity.magicButton));
        assertEquals(View.VISIBLE, activity.thresholdSeekLayout.getVisibility());
        touch(.5f, .5f);
        // Touching the yellow centre clears the connected yellow area, including (.36, .37) near
        // its corner, while the blue around it stays.
        assertEquals(0, px(.5f, .5f));
        assertEquals(0, px(.36f, .37f));
        assertEquals(BLUE, px(.15f, .2f));
    }

    @Test
    public void autoThresholdBoundsAndReapply() {
        // grey 100 | red +30 | red +31 | grey 100 again, across the photo
        open(photo(x -> x < 50 ? 0xFF646464 : x < 100 ? 0xFF826464 : x < 150 ? 0xFF836464 : 0xFF646464));
        activity.autoButtonLayout.performClick();
        // .2 falls in the first grey band (x < 50 of 200), .4 in the +30 band, .6 in the +31 band
        // and .8 in the last grey band.
        touch(.2f, .5f);
        assertEquals(0, px(.2f, .5f));
        assertEquals(0, px(.4f, .5f)); // within the threshold of 30
        assertEquals(0xFF836464, px(.6f, .5f)); // 31 off
        assertEquals(0xFF646464, px(.8f, .5f)); // same colour, not connected
        SeekBar bar = activity.thresholdSeekBar;
        // Progress 21 gives threshold 31, one above the default of 30.
        bar.setProgress(21); // threshold 31
        // The fill is re-run through the stop-tracking callback, which the test calls directly
        // because setProgress does not end a drag.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(0, px(.6f, .5f));
        assertEquals(0, px(.8f, .5f));
        // The re-run leaves the undo count at one.
        assertEquals("1", activity.undoText.getText().toString());
    }

    @Test
    public void lassoClearsInsideTheLoop() {
        open(photo(null));
        activity.lassoButtonLayout.performClick();
        assertEquals(R.drawable.lasso_press, icon(activity.lassoButton));
        assertEquals(View.VISIBLE, activity.lassoCutLayout.getVisibility());
        loop();
        // Drawing the loop alone erases nothing, and the offset bar stays hidden until a cut side
        // is chosen.
        assertEquals(View.GONE, activity.offsetSeekBarLayout.getVisibility());
        assertEquals(YELLOW, px(.5f, .5f));
        activity.insideCutLayout.performClick();
        assertEquals(View.VISIBLE, activity.offsetSeekBarLayout.getVisibility());
        assertEquals(0, px(.5f, .5f));
        assertEquals(BLUE, px(.15f, .2f));
    }

    @Test
    public void lassoOutsideKeepsTheInside() {
        open(photo(null));
        activity.lassoButtonLayout.performClick();
        loop();
        activity.outsideCutLayout.performClick();
        // The outside cut clears everything beyond the loop and keeps the centre.
        assertEquals(YELLOW, px(.5f, .5f));
        assertEquals(0, px(.15f, .2f));
    }

    @Test
    public void restoreBringsBackErasedPixels() {
        open(photo(null));
        activity.eraseButtonLayout.performClick();
        touch(.5f, .5f);
        activity.restoreButtonLayout.performClick();
        assertEquals(R.drawable.reset_press, icon(activity.restoreButton));
        assertEquals(View.VISIBLE, activity.previewImage.getVisibility());
        // After a layout pass the preview matches the logic view's size, so the two line up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(EraseActivity.logicView.getWidth(), activity.previewImage.getWidth()); // lined up
        assertEquals(EraseActivity.logicView.getHeight(), activity.previewImage.getHeight());
        touch(.5f, .5f);
        assertEquals(YELLOW, px(.5f, .5f));
        // Restore counts as a second undo step.
        assertEquals("2", activity.undoText.getText().toString());
    }

    @Test
    public void undoAndRedoStepThroughChanges() {
        open(photo(null));
        activity.eraseButtonLayout.performClick();
        touch(.5f, .5f);
        activity.undoButton.performClick();
        // Undo runs while importDialog shows, and the test waits for it to close; redo below uses
        // saveDialog the same way.
        waitFor(() -> !activity.importDialog.isShowing());
        assertEquals(YELLOW, px(.5f, .5f));
        assertEquals("0", activity.undoText.getText().toString());
        assertEquals("1", activity.redoText.getText().toString());
        assertEquals(R.drawable.redo_press_01, background(activity.redoButton));
        // With no steps left, the undo button is disabled.
        assertFalse(activity.undoButton.isEnabled());
        activity.redoButton.performClick();
        waitFor(() -> !activity.saveDialog.isShowing());
        assertEquals(0, px(.5f, .5f));
        assertEquals("1", activity.undoText.getText().toString());
        // The redo stack is empty again, so its button returns to the unpressed background.
        assertEquals(R.drawable.redo_unpress_01, background(activity.redoButton));
    }

    @Test
    public void undoAtTheStartChangesNothing() {
        open(photo(null));
        // Straight after import there is nothing to undo or redo.
        assertFalse(activity.undoButton.isEnabled());
        activity.undoButton.performClick();
        waitFor(() -> !activity.importDialog.isShowing());
        assertEquals(YELLOW, px(.5f, .5f));
        assertEquals("0", activity.undoText.getText().toString());
        assertFalse(activity.redoButton.isEnabled());
    }

    @Test
    public void doneMasksTheCutOutAndOpensBlender() {
        open(photo(null));
        // Waits for the ad-list token so that done takes the path through the in-house
        // interstitial.
        waitFor(InterstitialAdHelper::hasToken); // the ad list onCreate asked for
        activity.eraseButtonLayout.performClick();
        touch(.5f, .5f);
        activity.doneButton.performClick();
        Bitmap out = AdConfig.cachedBitmap;
        assertEquals(EraseActivity.imageWidth, out.getWidth());
        assertEquals(EraseActivity.imageHeight, out.getHeight());
        // The top byte is alpha, so the erased centre is fully transparent in the output.
        assertEquals(0, out.getPixel(out.getWidth() / 2, out.getHeight() / 2) >>> 24);
        assertEquals(BLUE, out.getPixel(10, 10)); // the original's colour, opaque
        // 65/200 of the width falls inside the yellow columns 60 to 139 of the 200-wide photo,
        // clear of the erased spot.
        assertEquals(YELLOW, out.getPixel(out.getWidth() * 65 / 200, out.getHeight() / 2));
        // Starts are popped newest first: the interstitial came last and BlenderActivity came
        // before it.
        assertEquals(InterstitialAd.class.getName(), started());
        assertEquals(BlenderActivity.class.getName(), started());
    }

    static String started() {
        // Pops the newest start recorded on the application, and returns null once none remain.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void doneWithoutTokenRequestsTheAdList() {
        open(photo(null));
        waitFor(InterstitialAdHelper::hasToken);
        // Clearing the token after it arrived sends done straight to BlenderActivity and fetches
        // the list again.
        InterstitialAdHelper.token = null;
        activity.doneButton.performClick();
        assertEquals(BlenderActivity.class.getName(), started());
        // Nothing else was started: without a token there is no interstitial.
        assertNull(started());
        waitFor(InterstitialAdHelper::hasToken);
    }

    @Test
    public void leavingWhileImportingBuildsNothing() throws Exception {
        AdConfig.cachedBitmap = photo(null);
        ActivityController<EraseActivity> screen = Robolectric.buildActivity(EraseActivity.class).setup();
        // After 1100 ms the import dialog is still up and no result has been delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(screen.get().importDialog.isShowing());
        // Leaves the screen while the import is still running.
        screen.pause().stop().destroy();
        // The import holds its result a second before it closes the dialog.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // No LogicView was built for the destroyed activity.
        assertNull(EraseActivity.logicView);
    }

    @Test
    public void backLeaves() {
        open(photo(null));
        ((View) activity.backButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
