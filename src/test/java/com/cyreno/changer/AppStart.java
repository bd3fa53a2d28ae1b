/*
 * Drives a full cold start under Robolectric. It starts the StandInServer and points the ad config
 * at it, grants MainActivity.permissions, then feeds the launcher intent and every activity start
 * that follows into start() until a MainActivity is up. Next it idles until every grid cell has
 * dropped its progress bar, and prints the home screen's clickable image buttons and each grid
 * cell. Both waits share one 15 second deadline, so a slow chain of first screens leaves less time
 * for the grid.
 */
package com.cyreno.changer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.ui.AdsAdapter;
import app.ui.model.AdItem;
import server.StandInServer;

/**
 * Starts the program as a launcher would, under Robolectric: `mvn -q test -Dtest=AppStart`.
 * The host's part only: the stand-in server, the launch intent, starting each activity the
 * program asks for, running the main looper, then printing what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        server.pointAdConfig();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(MainActivity.permissions);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Activity activity = start(app, intent);
        long end = System.currentTimeMillis() + 15000;
        // Each pass runs pending main-thread work, then takes the newest activity the program
        // asked for and builds it. A chain of screens before the home screen is followed one step
        // at a time.
        while (!(activity instanceof MainActivity) && System.currentTimeMillis() < end) {
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                activity = start(app, next);
            }
        }
        if (!(activity instanceof MainActivity)) {
            throw new AssertionError("the home screen did not come up");
        }
        MainActivity main = (MainActivity) activity;
        // Uses the same deadline as the launch loop; when it runs out, the grid is printed in
        // whatever state it reached.
        while (System.currentTimeMillis() < end && !gridLoaded(main)) {
            idle();
        }
        System.out.println("== Home screen (" + main.getClass().getName() + ")");
        print(main.getWindow().getDecorView(), main);
        RecyclerView grid = main.recyclerView;
        System.out.println("== More apps grid: " + (grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount()) + " cells");
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getItemCount(); i++) {
            AdItem item = main.items.get(i);
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            // A holder is null for a cell the RecyclerView has not laid out.
            String shown = holder == null ? "not laid out"
                    : ((AdsAdapter.AdViewHolder) holder).imageView.getDrawable() != null ? "image shown" : "no image";
            System.out.println("  cell " + i + ": ad " + item.adId + " " + item.packageName + " -> " + item.url + " (" + shown + ")");
        }
        server.stop();
    }

    /**
     * Resolves the intent through the package manager, so the launcher intent and explicit intents
     * both map to the class named in the manifest. That activity is then created, started, resumed
     * and made visible with the intent attached.
     */
    private static Activity start(Application app, Intent intent) throws Exception {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        System.out.println("start " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * True only when the adapter exists and every position has a bound holder whose progress bar
     * is not visible. An adapter with zero items counts as loaded at once.
     */
    private static boolean gridLoaded(MainActivity main) {
        RecyclerView.Adapter adapter = main.recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = main.recyclerView.findViewHolderForAdapterPosition(i);
            if (holder == null || ((AdsAdapter.AdViewHolder) holder).progressBar.getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Walks the view tree depth first and prints each clickable ImageView that has an id, with its
     * resource entry name, content description and click listener class. RecyclerView children are
     * skipped because the grid is printed cell by cell afterwards.
     */
    private static void print(View view, Activity activity) {
        if (view instanceof ImageView && view.getId() != View.NO_ID && view.isClickable()) {
            System.out.println("  button " + activity.getResources().getResourceEntryName(view.getId()) + " \""
                    + view.getContentDescription() + "\" -> " + shadowOf(view).getOnClickListener().getClass().getSimpleName());
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }

    /**
     * Runs everything queued on the main looper, then sleeps briefly in real time so background
     * threads, such as those waiting on the server, can post their results.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }
}
