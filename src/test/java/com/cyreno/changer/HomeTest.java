/*
 * Runs the app from the launcher through the home screen, rating, feedback, the back-press ad
 * screens and the in-house interstitial under Robolectric. A local server serves the ad lists and
 * records every ad report it gets. Network and image loading finish off the main thread, so
 * waitFor idles the main looper and sleeps until a condition holds or ten seconds pass. Started
 * activities are read in order from the application's queue: next takes the next one, and nextOf
 * skips ahead to a given class. InterstitialAdHelper.token is static and reset before each test so
 * no fetched ad list carries over.
 */
package com.cyreno.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyreno.changer.Advertize.AdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.ads.ui.AdsAdapter;
import app.ui.AdConfig;
import app.ui.InterstitialAdHelper;
import app.ui.MainCreateClickListener;
import app.ui.MainOrientationClickListener;
import app.ui.MainPermissionClickListener;
import app.ui.MainPermissionFalseClickListener;
import app.ui.MainShareClickListener;
import app.ui.model.AdItem;
import server.StandInServer;

/** Start path, home screen jobs and the in-house interstitial. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.pointAdConfig();
        // The interstitial reads this static token; a value left from an earlier test would change
        // what it shows.
        InterstitialAdHelper.token = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherReachesHomeScreenWithItsButtons() {
        MainActivity main = startHome();
        // Each home button is wired to its own listener type; cut asks for permission, mosaic goes
        // through a separate listener.
        assertTrue(shadowOf(main.cutPhotoButton).getOnClickListener() instanceof MainPermissionClickListener);
        assertTrue(shadowOf(main.mosaicButton).getOnClickListener() instanceof MainPermissionFalseClickListener);
        assertTrue(shadowOf(main.creationButton).getOnClickListener() instanceof MainCreateClickListener);
        assertTrue(shadowOf(main.shareButton).getOnClickListener() instanceof MainShareClickListener);
        assertTrue(shadowOf(main.ratingButton).getOnClickListener() instanceof MainOrientationClickListener);
    }

    @Test
    public void moreAppsGridShowsInstallableAdsWithImagesAndReportsATap() {
        MainActivity main = startHome();
        List<String> ids = new ArrayList<>();
        // The grid's model list, read back to see which ads survived filtering.
        for (AdItem item : main.items) {
            ids.add(item.adId);
        }
        // Ad 2 has no single_image, ad 4 is this app's own package.
        assertEquals(List.of("1", "3", "5"), ids);
        RecyclerView grid = main.recyclerView;
        // The adapter holds exactly the filtered list.
        assertEquals(3, grid.getAdapter().getItemCount());
        AdsAdapter.AdViewHolder cell = (AdsAdapter.AdViewHolder) grid.findViewHolderForAdapterPosition(0);
        // The progress bar is hidden once the image load has finished, so the drawable can then be
        // checked.
        waitFor(() -> cell.progressBar.getVisibility() == View.GONE);
        assertNotNull(cell.imageView.getDrawable());

        cell.itemView.performClick();
        // A tap sends a report with type "1"; a shown interstitial reports type "2".
        waitFor(() -> server.clicks().size() == 1);
        assertEquals(Map.of("ads_id", "1", "type", "1", "app_package_name", "com.cyreno.changer", "ad_type", "3"),
                server.clicks().get(0));
        // After reporting, the tap opens the ad's store page.
        Intent open = next();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=com.example.framesplus", open.getDataString());
    }

    @Test
    public void withoutNetworkTheHomeScreenToastsAndFetchesNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Absence cannot be waited for, so a fixed half second of real time is idled before
        // checking that nothing arrived.
        idleFor(500);
        assertEquals("Please check the internet connectivity", ShadowToast.getTextOfLatestToast());
        // No adapter and no items: the ad request was never made.
        assertNull(main.recyclerView.getAdapter());
        assertTrue(main.items.isEmpty());
    }

    @Test
    public void shareOffersTheStoreLinkThroughAChooser() {
        MainActivity main = startHome();
        main.shareButton.performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual send intent is wrapped inside the chooser.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.cyreno.changer",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void highRatingOpensTheStoreAndTheDialogNoLongerOpens() {
        MainActivity main = startHome();
        rate(main, 5);
        Intent store = next();
        assertEquals("market://details?id=com.cyreno.changer", store.getDataString());
        // A high rating sets the "orientation" flag in "mypref3", which keeps the dialog from
        // opening again.
        assertTrue(main.getSharedPreferences("mypref3", Context.MODE_PRIVATE).getBoolean("orientation", false));

        Dialog shown = ShadowDialog.getLatestDialog();
        main.ratingButton.performClick();
        idle();
        // Same dialog object as before the click: no new dialog was shown.
        assertTrue(ShadowDialog.getLatestDialog() == shown);
    }

    @Test
    public void fewerThanFourStarsOpenFeedbackAndFourOpenTheStore() {
        MainActivity main = startHome();
        rate(main, 3);
        assertEquals(FeedbackActivity.class.getName(), next().getComponent().getClassName());
        // Below four stars the flag stays false, so the dialog can still open later.
        assertFalse(main.getSharedPreferences("mypref3", Context.MODE_PRIVATE).getBoolean("orientation", false));

        main.a(4, "");
        assertEquals("market://details?id=com.cyreno.changer", next().getDataString());
    }

    @Test
    public void ratingDialogKeptThroughRotationStillSavesTheRating() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().ratingButton.performClick();
        idle();
        // recreate rebuilds the activity as a rotation would; the dialog fragment must survive it.
        MainActivity rotated = home.recreate().get();
        idle();
        ((d.k.a.b_2) rotated.getSupportFragmentManager().findFragmentByTag("")).ratingBar.setRating(4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The rating is applied through the fragment found on the recreated activity, not on the
        // old one.
        idle();
        assertTrue(rotated.getSharedPreferences("mypref3", Context.MODE_PRIVATE).getBoolean("orientation", false));
    }

    @Test
    public void feedbackSendsEmailSubmitsAndGoesBack() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The email intent is wrapped in a chooser; its subject is the app name followed by "1.0 -
        // Feedback".
        feedback.sendEmailText.performClick();
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals(feedback.getString(R.string.app_name) + "1.0 - Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Support Diagnostics (Do Not Delete)"));

        ((EditText) feedback.findViewById(R.id.TextTitle)).setText("Crash");
        ((EditText) feedback.findViewById(R.id.TextDescription)).setText("It stops on save");
        // Submit sends the typed title as subject and description as body, then finishes the
        // screen.
        feedback.submitText.performClick();
        Intent sent = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Crash", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("It stops on save", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(feedback.isFinishing());

        FeedbackActivity other = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        other.backImage.performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void backOpensTheAdScreenWhichReturnsHomeOrLeaves() {
        MainActivity main = startHome();
        main.onBackPressed();
        // Back from the home screen finishes it and starts the ad screen with that intent.
        assertTrue(main.isFinishing());
        Intent adIntent = next();
        assertEquals(AdActivity.class.getName(), adIntent.getComponent().getClassName());

        AdActivity ads = Robolectric.buildActivity(AdActivity.class, adIntent).setup().get();
        waitFor(() -> ads.recyclerView.getAdapter() != null);
        // The ad screen loads the same three eligible ads as the home grid.
        assertEquals(3, ads.recyclerView.getAdapter().getItemCount());
        ads.findViewById(R.id.openMain).performClick();
        // nextOf skips anything else started first, such as the store intent from a grid tap.
        assertEquals(MainActivity.class.getName(), nextOf(MainActivity.class).getComponent().getClassName());
        assertTrue(ads.isFinishing());

        // Built without an intent; its back button only finishes it.
        AdActivity leaving = Robolectric.buildActivity(AdActivity.class).setup().get();
        leaving.findViewById(R.id.adBack).performClick();
        assertTrue(leaving.isFinishing());
    }

    @Test
    public void backWithTheGalleryShownHidesIt() {
        MainActivity main = startHome();
        // Granted straight on the application so the cut click opens the gallery at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.permissions);
        main.cutPhotoButton.performClick();
        idle();
        Fragment gallery = main.getSupportFragmentManager().findFragmentByTag("myFragmentTag");
        assertTrue(gallery.isVisible());
        main.onBackPressed();
        idle();
        assertTrue(gallery.isHidden());
        assertFalse(main.isFinishing());
        // Nothing is started, unlike back on a bare home screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backFetchesTheInHouseAdsThenShowsOneAndReportsIt() {
        startHome().onBackPressed();
        // The first back fetches the ad list into the static token; the list is JSON with a "data"
        // array.
        waitFor(() -> InterstitialAdHelper.token != null);
        assertTrue(InterstitialAdHelper.token.contains("\"data\""));

        MainActivity again = startHome();
        again.onBackPressed();
        // With the token now set, back starts the interstitial, flagged as a new task; nextOf
        // skips the ad screen also started by back.
        Intent adIntent = nextOf(InterstitialAd.class);
        assertTrue((adIntent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        InterstitialAd ad = Robolectric.buildActivity(InterstitialAd.class, adIntent).setup().get();
        // Creating the interstitial sends a type "2" report for the ad it picked.
        waitFor(() -> server.clicks().size() == 1);
        Map<String, String> shown = server.clicks().get(0);
        assertEquals("2", shown.get("type"));
        assertEquals("com.cyreno.changer", shown.get("app_package_name"));
        assertEquals("3", shown.get("ad_type"));
        // Eligible: not installed (4 is) and with an ad_image (3 has none).
        assertTrue(List.of("1", "2", "5").contains(shown.get("ads_id")));
        // The ad shown is the one reported.
        assertEquals(shown.get("ads_id"), String.valueOf(ad.adId));
        waitFor(() -> ad.adImage.getDrawable() instanceof BitmapDrawable);

        ad.adImage.performClick();
        // Tapping the image sends a type "1" report for the same ad and opens its click URL.
        waitFor(() -> server.clicks().size() == 2);
        assertEquals("1", server.clicks().get(1).get("type"));
        assertEquals(shown.get("ads_id"), server.clicks().get(1).get("ads_id"));
        assertEquals(ad.clickUrl, next().getDataString());
        assertTrue(ad.clickUrl.startsWith("market://details?id=com.example."));

        ad.privacyButton.performClick();
        assertEquals("https://apps.example/application/privacy_policy.html", next().getDataString());
        // Close finishes the interstitial.
        ad.closeButton.performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void interstitialClosesItselfWithoutTokenOrEligibleAd() {
        // With no token there is nothing to show, so the screen finishes itself.
        InterstitialAd noToken = Robolectric.buildActivity(InterstitialAd.class).setup().get();
        waitFor(noToken::isFinishing);

        // Every entry is ineligible: id 4 is this app's own package and id 3 has no ad_image.
        InterstitialAdHelper.token = "{\"data\":[{\"id\":4,\"package_name\":\"com.cyreno.changer\",\"ad_image\":\"x.png\"},"
                + "{\"id\":3,\"package_name\":\"com.example.none\",\"ad_image\":null}]}";
        InterstitialAd noEligible = Robolectric.buildActivity(InterstitialAd.class).setup().get();
        waitFor(noEligible::isFinishing);
    }

    /** Launches the launcher activity and the home screen it opens, then waits for the grid. */
    private MainActivity startHome() {
        // The launcher screen starts the home screen only after posted or background work, so the
        // intent is polled for.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent home = waitForNext(MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // The adapter is set once the ad list has arrived, so callers can use the grid right away.
        waitFor(() -> main.recyclerView.getAdapter() != null);
        return main;
    }

    private void rate(MainActivity main, int stars) {
        main.ratingButton.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((d.k.a.b_2) main.getSupportFragmentManager().findFragmentByTag("")).ratingBar.setRating(stars);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static Intent next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static Intent nextOf(Class<? extends Activity> type) {
        Intent intent;
        do {
            // next asserts non-null, so the loop fails instead of spinning when the queue runs out
            // without a match; intents with no component, such as view or chooser intents, are
            // skipped.
            intent = next();
        } while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    private static Intent waitForNext(Class<? extends Activity> type) {
        // One-element array because the lambda can only write to an effectively final holder;
        // intents of other classes polled meanwhile are dropped.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                found[0] = intent;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // Wall-clock time, idling every 10 ms so posted results from background threads get run.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            sleep();
        }
    }

    /** Volley and Glide work on background threads: idle the main looper until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline; on timeout the test fails with "timed out" instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than letting polling continue without sleeping.
            throw new AssertionError(e);
        }
    }
}
