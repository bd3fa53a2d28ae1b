/*
 * Exercises BlenderActivity, which shows the eraser's cut-out over a backdrop and lets the user
 * move, pinch and turn it, blur its edge, change its alpha, add stickers and text, and save the
 * frame; SaveActivity is covered at the end. setUp hands the activity a fixed 40x40 cut-out
 * through AdConfig.cachedBitmap before building it. displayImage, the seek bars and sourceBitmap
 * are statics shared by every test in the process. Touches are built as multi-pointer MotionEvents
 * and checked against drawMatrix and the stickers' matrices. Save tests run AsyncTask work inline
 * and then read back the written file and its media-store row.
 */
package com.cyreno.changer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.view.MotionEvent.*;
import static com.cyreno.changer.BlenderActivity.*;
import static android.graphics.Matrix.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.ImageView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.*;
import java.util.concurrent.TimeUnit;

import app.changer.core.sticker.*;
import app.ui.*;
import app.ui.sticker.StickerFragment;

@RunWith(RobolectricTestRunner.class)
public class BlenderTest {
    /**
     * The pointer-down action for the second finger: pointer index 1 is shifted into the index
     * bits of the action.
     */
    private static final int SECOND_DOWN = ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT);
    private Bitmap cutOut;
    private BlenderActivity activity;

    /** A 40x40 cut-out as the eraser's done leaves it: an opaque red square in a clear margin. */
    @Before
    public void setUp() {
        cutOut = bmp(40);
        int[] px = new int[40 * 40];
        // Pixels 10 through 29 in each direction are red, which leaves a 10 pixel transparent
        // margin on every side. The blur checks measure distances from the square's left edge at x
        // = 10.
        for (int y = 10; y < 30; y++) for (int x = 10; x < 30; x++) px[y * 40 + x] = Color.RED;
        cutOut.setPixels(px, 0, 40, 0, 0, 40, 40);
        // Statics outlive an activity, so they are set before every build: the cut-out to show,
        // and cleared leftovers from earlier tests.
        AdConfig.cachedBitmap = cutOut;
        AdConfig.unusedUrl = null;
        sourceBitmap = null;
        activity = Robolectric.buildActivity(BlenderActivity.class).setup().get();
        idleMainLooper();
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static float[] values(Matrix m) {
        float[] v = new float[9];
        m.getValues(v);
        return v;
    }

    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static Bitmap bmp(int size) {
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    }

    /**
     * Builds one event with a pointer per x, y pair, with ids 0 to n - 1, and dispatches it
     * through the view's normal touch path so its own listeners and child routing see it.
     */
    private void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        PointerProperties[] p = new PointerProperties[n];
        PointerCoords[] c = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new PointerProperties();
            p[i].id = i;
            c[i] = new PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // After the coordinates come meta state, button state, x and y precision of 1, then device
        // id, edge flags, source and flags, all zero.
        view.dispatchTouchEvent(obtain(t, t, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void showsCutOutOverDefaultBackdrop() {
        assertSame(cutOut, shown(displayImage));
        // The backdrop pixel is only read after one second of main-looper time has run.
        idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0xFFCFD8DC, shown(activity.textureImage).getPixel(0, 0));
    }

    @Test
    public void touchModesDragPinchAndRotateTheCutOut() {
        View frame = activity.frame;
        // The frame hands a touch that misses every sticker on to the cut-out.
        touch(frame, ACTION_DOWN, 10, 10);
        // 6 is the mode after one finger goes down on the cut-out. 7 below is the mode with two
        // fingers down, and 5 is the resting mode once the fingers lift.
        assertEquals(6, activity.touchMode);
        touch(frame, ACTION_MOVE, 30, 40);
        // The drag from (10, 10) to (30, 40) is 20 across and 30 down. Since the translation
        // starts at zero, those are the expected matrix values.
        assertEquals(20f, values(activity.drawMatrix)[MTRANS_X], 0.01f);
        assertEquals(30f, values(activity.drawMatrix)[MTRANS_Y], 0.01f);
        touch(frame, ACTION_UP, 30, 40);
        assertEquals(5, activity.touchMode);

        View image = displayImage;
        // Reset so the pinch starts from identity and the expected values follow from the gesture
        // alone.
        activity.drawMatrix.reset();
        touch(image, ACTION_DOWN, 100, 100);
        touch(image, SECOND_DOWN, 100, 100, 200, 100);
        assertEquals(7, activity.touchMode);
        // Spacing 100 -> 200 doubles the image about the fingers' midpoint (150, 100).
        touch(image, ACTION_MOVE, 50, 100, 250, 100);
        assertEquals(2f, values(activity.drawMatrix)[MSCALE_X], 0.01f);
        // Scaling by 2 about x = 150 maps x to 2x - 150, so the translation is 150 - 2 * 150 =
        // -150.
        assertEquals(-150f, values(activity.drawMatrix)[MTRANS_X], 0.01f);
        // The same spacing turned a quarter: turned, unscaled.
        touch(image, ACTION_MOVE, 150, 50, 150, 150);
        // The fingers at (150, 50) and (150, 150) keep the spacing of 100 but lie vertically, a
        // quarter turn from the first pair. A 90 degree rotation puts cos 0 in MSCALE_X and sin 1
        // in MSKEW_Y.
        assertEquals(0f, values(activity.drawMatrix)[MSCALE_X], 0.01f);
        assertEquals(1f, values(activity.drawMatrix)[MSKEW_Y], 0.01f);
        // Lifting pointer index 1 ends the two-finger gesture.
        touch(image, ACTION_POINTER_UP | (1 << ACTION_POINTER_INDEX_SHIFT), 150, 50, 150, 150);
        assertEquals(5, activity.touchMode);
    }

    @Test
    public void blendSliderRefusesFirstThenBlursWithARadiusFloor() {
        // Moving the slider before the blend tab is open only raises a toast and disables the bar.
        opacitySeekBar.setProgress(4);
        assertEquals("Please touch on image first.", ShadowToast.getTextOfLatestToast());
        assertFalse(opacitySeekBar.isEnabled());

        activity.blendButtonLayout.performClick();
        assertEquals(View.VISIBLE, activity.opacitySeekLayout.getVisibility());
        opacitySeekBar.setProgress(3);
        Bitmap blurred = shown(displayImage);
        // The content description carries the blur radius the activity used, so the test can read
        // it back.
        assertEquals("3", displayImage.getContentDescription());
        // Inside stays red, the edge turns soft but stays red, beyond the radius stays clear.
        assertEquals(Color.RED, blurred.getPixel(20, 20));
        // x = 10 is the first red column, so a softened edge there has partial alpha while its
        // colour stays fully red.
        int edge = Color.alpha(blurred.getPixel(10, 20));
        assertTrue(edge > 0 && edge < 255);
        assertEquals(255, Color.red(blurred.getPixel(10, 20)));
        // x = 6 lies four pixels outside the square, past a radius of 3.
        assertEquals(0, Color.alpha(blurred.getPixel(6, 20)));

        // Radius floor: 0 blurs by 1, reaching one pixel past the square and no further.
        opacitySeekBar.setProgress(0);
        assertEquals("1", displayImage.getContentDescription());
        blurred = shown(displayImage);
        // x = 9 and x = 8 are the first and second columns left of the square.
        assertTrue(Color.alpha(blurred.getPixel(9, 20)) > 0);
        assertEquals(0, Color.alpha(blurred.getPixel(8, 20)));
    }

    @Test
    public void borderSliderSetsTheCutOutAlpha() {
        borderSeekBar.setProgress(55);
        // The slider progress sets the image alpha; at 55 that alpha is 200.
        assertEquals(200, displayImage.getImageAlpha());
    }

    @Test
    public void doneKeepsTheBlurAndCancelRestoresTheCutOut() {
        activity.blendButtonLayout.performClick();
        opacitySeekBar.setProgress(4);
        Bitmap blurred = shown(displayImage);
        activity.doneButton.performClick();
        assertEquals(View.GONE, activity.opacitySeekLayout.getVisibility());
        // Done keeps the very bitmap object the blur produced, as assertSame shows.
        assertSame(blurred, shown(displayImage));

        activity.blendButtonLayout.performClick();
        opacitySeekBar.setProgress(6);
        activity.cancelButton.performClick();
        assertEquals(View.GONE, activity.opacitySeekLayout.getVisibility());
        // Cancel drops the blur from progress 6 and shows the setUp cut-out object again.
        assertSame(cutOut, shown(displayImage));
    }

    @Test
    public void backgroundTabPickChangesTheBackdrop() {
        activity.backgroundButtonLayout.performClick();
        idleMainLooper();
        // The chooser is a dialog fragment added under the tag "background". Its list has one
        // child per entry in StickerFragment.BACKGROUNDS.
        StickerFragment chooser = (StickerFragment) activity.getSupportFragmentManager().findFragmentByTag("background");
        ViewGroup list = chooser.getDialog().findViewById(R.id.bg_list);
        assertEquals(StickerFragment.BACKGROUNDS.length, list.getChildCount());
        // After the second entry is picked, the fragment is removed and the backdrop's corner
        // pixel carries that entry's colour.
        list.getChildAt(1).performClick();
        idleMainLooper();
        assertEquals(0xFF4FC3F7, shown(activity.textureImage).getPixel(0, 0));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("background"));
    }

    @Test
    public void stickerAndTextTabsAddWhatTheyReturn() {
        activity.stickerButtonLayout.performClick();
        // The sticker and text tabs start activities for result. The test answers each one with
        // receiveResult instead of running it.
        IntentForResult sticker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StickerListActivity.class.getName(), sticker.intent.getComponent().getClassName());
        assertEquals(888, sticker.requestCode);
        // The sticker result carries no data; the picked image travels through
        // AdConfig.backgroundBitmap, which becomes the new sticker's drawable.
        AdConfig.backgroundBitmap = bmp(50);
        shadowOf(activity).receiveResult(sticker.intent, Activity.RESULT_OK, null);
        assertEquals(1, activity.stickerView.stickers.size());
        assertSame(AdConfig.backgroundBitmap, ((BitmapDrawable) activity.stickerView.stickers.get(0).drawable).getBitmap());

        activity.textButtonLayout.performClick();
        IntentForResult text = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TypeActivity.class.getName(), text.intent.getComponent().getClassName());
        assertEquals(125, text.requestCode);
        // The text result carries the typed text, its colour and a font name as extras. The new
        // TextSticker becomes the current sticker and sits second in the list.
        Intent typed = new Intent().putExtra("NAME_BACK", "Hello").putExtra("TEXT_COLOR", Color.BLUE).putExtra("TEXT_FONT", "");
        shadowOf(activity).receiveResult(text.intent, Activity.RESULT_OK, typed);
        TextSticker added = (TextSticker) activity.stickerView.currentSticker;
        assertSame(added, activity.stickerView.stickers.get(1));
        assertEquals("Hello", added.text);
        assertEquals(Color.BLUE, added.textPaint.getColor());
    }

    @Test
    public void stickersMoveWhileUnlockedAndStayWhenLocked() {
        View frame = activity.frame;
        DrawableSticker first = new DrawableSticker(new BitmapDrawable(null, bmp(40))), top = new DrawableSticker(new BitmapDrawable(null, bmp(40)));
        com.cyreno.changer.sticker.StickerView stickers = activity.stickerView;
        stickers.addSticker(first);
        // The test relies on a newly added 40x40 sticker lying over the view's centre, so a touch
        // there hits it.
        float cx = stickers.getWidth() / 2f, cy = stickers.getHeight() / 2f;
        float[] before = values(first.matrix);
        touch(frame, ACTION_DOWN, cx, cy);
        touch(frame, ACTION_MOVE, cx + 15, cy + 5);
        touch(frame, ACTION_UP, cx + 15, cy + 5);
        float[] moved = values(first.matrix);
        assertEquals(before[MTRANS_X] + 15, moved[MTRANS_X], 0.01f);
        assertEquals(before[MTRANS_Y] + 5, moved[MTRANS_Y], 0.01f);
        // An identity drawMatrix shows the drag went to the sticker and not to the cut-out.
        assertTrue(activity.drawMatrix.isIdentity());

        // Where two overlap a touch takes the top one; two fingers pinch (x2) and turn it.
        stickers.addSticker(top);
        touch(frame, ACTION_DOWN, cx - 10, cy);
        // The fingers start 20 apart at cx - 10 and cx + 10, then move to (cx, cy - 20) and (cx,
        // cy + 20): 40 apart and turned a quarter. MSKEW_Y therefore becomes scale 2 times sin 90
        // degrees, which is 2.
        touch(frame, SECOND_DOWN, cx - 10, cy, cx + 10, cy);
        touch(frame, ACTION_MOVE, cx, cy - 20, cx, cy + 20);
        touch(frame, ACTION_UP, cx, cy - 20);
        assertEquals(2f, values(top.matrix)[MSKEW_Y], 0.01f);
        // first is unchanged because the top sticker took the touch.
        assertArrayEquals(moved, values(first.matrix), 0.01f);

        // Save locks the view: the same drag now moves the cut-out underneath instead.
        activity.saveButton.performClick();
        // The values are captured after the lock, so any later change would mean the sticker still
        // moved.
        float[] turned = values(top.matrix);
        touch(frame, ACTION_DOWN, cx, cy);
        touch(frame, ACTION_MOVE, cx + 30, cy + 5);
        assertArrayEquals(turned, values(top.matrix), 0.01f);
        assertFalse(activity.drawMatrix.isIdentity());
    }

    @Test
    public void backLeaves() {
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
        assertNull(shown(displayImage));
    }

    private File saveFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Download/" + activity.getString(R.string.app_name));
    }

    @Test
    public void saveWritesTheFrameAndOpensSaveActivity() {
        // Runs AsyncTask work inline on the calling thread, so the save completes within the click
        // and the idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // One second of main-thread work runs before the frame is captured.
        idleMainLooper(1, TimeUnit.SECONDS);
        activity.saveButton.performClick();
        // The save button opens a dialog; its dialog_save view starts the write.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_save).performClick();
        idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        File[] saved = saveFolder().listFiles();
        assertEquals(1, saved.length);
        // Any one to four digits after "Image-" are accepted.
        assertTrue(saved[0].getName().matches("Image-\\d{1,4}\\.jpg"));
        // The JPEG holds the captured frame, which AdConfig.cachedBitmap now carries to SaveActivity.
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(activity.frame.getWidth(), written.getWidth());
        assertEquals(activity.frame.getHeight(), written.getHeight());
        // One channel is compared with a tolerance of 8 because JPEG compression shifts colours
        // slightly. The point (160, 160) must lie inside the frame.
        assertEquals(Color.green(AdConfig.cachedBitmap.getPixel(160, 160)), Color.green(written.getPixel(160, 160)), 8);
        // The media-store insert records the file's absolute path in the DATA column.
        assertEquals(saved[0].getAbsolutePath(), shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertEquals(SaveActivity.class.getName(), next(activity));
    }

    @Test
    public void saveThatCannotWriteSaysSoAndStays() throws IOException {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        idleMainLooper(1, TimeUnit.SECONDS);
        // A file stands where the save folder goes, so nothing can be written there.
        saveFolder().getParentFile().mkdirs();
        saveFolder().createNewFile();
        activity.saveButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_save).performClick();
        idleMainLooper();
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        // No SaveActivity start is queued after the failure.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saveDialogCancelStaysAndDiscardLeaves() {
        activity.saveButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.saveButton.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_discard).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // listFiles gives null because no folder was ever created there; an empty folder would
        // give an empty array.
        assertNull(saveFolder().listFiles());
    }

    @Test
    public void saveActivityPreviewHomeAndBack() {
        // Built directly, SaveActivity shows the setUp cut-out, which still sits in
        // AdConfig.cachedBitmap.
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class).setup().get();
        ImageView picture = save.findViewById(R.id.save_image);
        assertSame(cutOut, shown(picture));

        // Full view, then its cancel and its save both return to the panel.
        for (int button : new int[]{R.id.canelBtn, R.id.saveBitmap}) {
            picture.performClick();
            idleMainLooper();
            PreviewFragment preview = SaveActivity.getStickerFragment(save);
            assertTrue(preview.isAdded());
            assertEquals(View.GONE, save.mailLayout.getVisibility());
            preview.getView().findViewById(button).performClick();
            idleMainLooper();
            assertEquals(View.VISIBLE, save.mailLayout.getVisibility());
            assertFalse(preview.isAdded());
        }

        // A non-null token sends the home button through the in-house interstitial. It is cleared
        // in finally so later tests start without one.
        InterstitialAdHelper.token = "{\"data\":[]}";
        try {
            save.findViewById(R.id.save_home).performClick();
        } finally {
            InterstitialAdHelper.token = null;
        }
        // Started last, so popped first: the in-house interstitial, then home.
        assertEquals(InterstitialAd.class.getName(), next(save));
        Intent home = shadowOf(save).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(save.isFinishing());

        // A fresh SaveActivity is needed to check back, because save is already finishing.
        SaveActivity other = Robolectric.buildActivity(SaveActivity.class).setup().get();
        other.findViewById(R.id.save_back).performClick();
        assertTrue(other.isFinishing());
    }
}
