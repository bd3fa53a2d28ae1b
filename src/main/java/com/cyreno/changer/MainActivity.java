/*
 * Home screen. onCreate colours the status bar, passes the app id to Yba, loads a Google
 * interstitial, fetches remote config, requests an in-house ads list through Volley and a Google
 * native ad, and wires five buttons to listener classes that receive this activity. Those
 * listeners reach back in through the public static helpers at the end (setNativeAd,
 * getRecyclerView, getItems, checkPermission and others), so they share the activity's fields.
 * Pressing back either closes the gallery fragment or opens AdActivity, tries an interstitial and
 * finishes. The rating dialog reports through a(int, String).
 */
package com.cyreno.changer;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.cyreno.changer.Advertize.AdActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import app.ui.AdConfig;
import app.ui.MainAdCallback;
import app.ui.MainPermissionClickListener;
import app.ui.MainPermissionFalseClickListener;
import app.ui.MainCreateClickListener;
import app.ui.MainOrientationClickListener;
import app.ui.MainShareClickListener;
import app.ui.MainNativeAdLoadedListener;
import app.ui.MainInterstitialCallback;
import app.ui.RemoteConfigFetchListener;
import app.ui.AdsJsonLoader;
import app.ui.EmptyResponseListener;
import app.ui.InterstitialAdHelper;
import app.ads.ui.AdsAdapter;
import app.ui.model.AdItem;
import app.ui.gallery.GalleryCallback;
import app.ui.gallery.GalleryFragment;
import d.g.b.a.e.a.a.Ia;
import d.g.b.a.i.a.Aaa;
import d.g.b.a.i.a.Uaa;
import d.g.b.a.i.a.Yba;
import d.g.b.a.i.a.aba;
import d.g.b.a.i.a.ae;
import d.g.b.a.i.a.kb;
import d.g.b.a.o.t;
import d.k.a.i_2;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity implements d.k.a.b.b_2 {

    public ImageView cutPhotoButton;
    public ImageView creationButton;
    public ImageView mosaicButton;
    public FrameLayout frameContainer;
    public ImageView ratingButton;
    public ImageView shareButton;
    /**
     * Set by createCutFolders; as static fields they are shared by all instances and stay null
     * until that method runs.
     */
    public static File tempDir;
    public static File cutOutDir;
    public static File creationDir;
    /**
     * Static, replaced by initInterstitialAd on every onCreate and read by onBackPressed.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Read, then write external storage, in that order.
     */
    public static String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * In this class it is assigned only in setNativeAd and released in onDestroy.
     */
    public UnifiedNativeAd nativeAd;
    public ArrayList<AdItem> items = new ArrayList<>();
    public AdsAdapter adapter;
    public int spanCount = 3;
    public RecyclerView recyclerView;
    public FirebaseRemoteConfig remoteConfig;
    public SharedPreferences preferences;

    public GalleryFragment galleryFragment;

    public MainActivity() {
    }

    /**
     * Builds the config with the long constructor, then overwrites single fields: the two button
     * texts, five star descriptions, a starting rating of 0, title, description and two colour
     * resources. The dialog is made non-cancelable and added with container id 0, so it sits in no
     * layout view and appears only as a dialog, under an empty tag.
     */
    public final void showRatingDialog() {
        d.k.a.a_2 config = new d.k.a.a_2(0, 0, null, null, null, null, null, null, null, false, 0, 0, 0, 0, 0, 0, 0, 0,
                null, null, null, 2097151);
        d.k.a.a.a_2.a(!TextUtils.isEmpty("Submit"), "text cannot be empty", new Object[0]);
        i_2 positiveText = config.c;
        positiveText.a = "Submit";
        positiveText.b = 0;
        d.k.a.a.a_2.a(!TextUtils.isEmpty("Cancel"), "text cannot be empty", new Object[0]);
        i_2 negativeText = config.d_4;
        negativeText.a = "Cancel";
        negativeText.b = 0;
        // Five labels; the size check below, with its limit of 6, passes because 5 <= 6.
        List noteDescriptions = Arrays.asList(new String[]{"Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!"});
        d.k.a.a.a_2.a(noteDescriptions, "list cannot be null", new Object[0]);
        d.k.a.a.a_2.a(!noteDescriptions.isEmpty(), "list cannot be empty", new Object[0]);
        d.k.a.a.a_2.a(noteDescriptions.size() <= 6, "size of the list can be maximally 6", new Object[0]);
        config.s = new ArrayList<>(noteDescriptions);
        d.k.a.a.a_2.a(config.a >= 0, "default rating value should be between 0 and " + config.a,
                new Object[0]);
        config.b = 0;
        d.k.a.a.a_2.a(!TextUtils.isEmpty("Rate this application"), "title cannot be empty", new Object[0]);
        i_2 titleText = config.f;
        titleText.a = "Rate this application";
        titleText.b = 0;
        d.k.a.a.a_2.a(!TextUtils.isEmpty("Please select some stars and give your feedback"),
                "description cannot be empty", new Object[0]);
        i_2 desText = config.g_3;
        desText.a = "Please select some stars and give your feedback";
        desText.b = 0;
        config.k = R.color.statusbarcolor;
        config.m = R.color.colorBlack;
        config.j = false;
        d.k.a.a.a_2.a(this, "FragmentActivity cannot be null", new Object[0]);
        // The dialog is built from the finished config, so every field must be set before this
        // line.
        DialogFragment dialog = d.k.a.b_2.ia.a(config);
        FragmentManager fragmentManager = getSupportFragmentManager();
        dialog.setCancelable(false);
        dialog.setShowsDialog(true);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(0, dialog, "");
        transaction.commit();
    }


    /**
     * Runtime permission checks apply from API 23; on 22 and below permissions are granted at
     * install time, so true is returned without asking.
     */
    public final boolean hasPermission(String permission) {
        return Build.VERSION.SDK_INT > 22 ? ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED : true;
    }

    @Override
    public void onBackPressed() {

        // The same tag that showGallery uses when it adds the fragment.
        GalleryFragment galleryFragment = (GalleryFragment) getSupportFragmentManager().findFragmentByTag("myFragmentTag");

        if (galleryFragment != null && galleryFragment.isVisible()) {

            // A visible gallery is closed first, so in that case back does not leave the activity.
            galleryFragment.hideGallery();
            galleryFragment.updateSelectionView();


        } else {

            // AdActivity starts before the interstitial attempt and before finish(), so it is the
            // screen that remains once this activity closes.
            Intent intent = new Intent(getApplicationContext(), AdActivity.class);
            startActivity(intent);

            // Three fallbacks in order: a loaded Google interstitial, then the in-house one when a
            // token is held, otherwise a new in-house request. Any exception is dropped so that
            // finish() still runs.
            try {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else if (InterstitialAdHelper.hasToken()) {
                    InterstitialAdHelper.startInterstitial(this.getApplicationContext());
                } else {
                    InterstitialAdHelper helper = new InterstitialAdHelper(this.getApplicationContext());
                    helper.requestAd();
                }
            } catch (Exception e) {
            }

            finish();
        }
    }


    @Override
    @SuppressLint({"NewApi"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);

        // Status bar colouring needs API 21; the flags let the window paint the bar itself instead
        // of leaving it translucent.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbarcolor));
        }

        if (Build.VERSION.SDK_INT >= 24) {
            try {

                // Looked up by reflection because the method is not part of the public SDK; it is
                // static, hence the null receiver, and a failure is only printed, so startup goes
                // on.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke((Object) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String googleAppId = getResources().getString(R.string.app_id);
        Yba mobileAds = Yba.a();
        mobileAds.a(this, googleAppId, null, null);

        initInterstitialAd();

        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();

        configSettings.developerModeEnabled = false;
        // A fetch within 3600 s, one hour, of the last one is answered from the cached values.
        configSettings.setMinimumFetchIntervalInSeconds(3600L);

        FirebaseRemoteConfigSettings settings = configSettings.build();
        remoteConfig.frcMetadata.setConfigSettings(settings);
        Task<Boolean> fetchResult = remoteConfig.fetchAndActivate();
        RemoteConfigFetchListener listener = new RemoteConfigFetchListener(this);

        // The fetch task is cast to d.g.b.a.o.E so the listener, wrapped in t with the main-thread
        // executor, can be added to its b_4 directly.
        d.g.b.a.o.E fetchTask = (d.g.b.a.o.E) fetchResult;
        t callback = new t<>(TaskExecutors.MAIN_THREAD, listener);
        fetchTask.b_4.a(callback);
        java.util.Objects.requireNonNull(this, "Activity must not be null");
        Ia activity = Ia.a(this);
        // The object stored under "TaskOnStopCallback" in the Z map of this activity is reused, or
        // made new when the lookup gives null; it is handed the same callback before f() is called
        // on the task.
        d.g.b.a.o.E.a_2 helper = d.g.b.a.o.E.a_2.class.cast(activity.Z.get("TaskOnStopCallback"));
        if (helper == null) {
            helper = new d.g.b.a.o.E.a_2(activity);
        }

        helper.a(callback);
        fetchTask.f();


        cutPhotoButton = (ImageView) findViewById(R.id.imgCutPhoto);
        creationButton = (ImageView) findViewById(R.id.creation);
        mosaicButton = (ImageView) findViewById(R.id.mosaic);
        frameContainer = (FrameLayout) findViewById(R.id.frame);
        ratingButton = (ImageView) findViewById(R.id.ratus);
        shareButton = (ImageView) findViewById(R.id.share);
        recyclerView = (RecyclerView) findViewById(R.id.recyclergrid);

        // Requests the in-house list first; the Google native ad built below does not depend on
        // it.
        loadNativeAd();


        String nativeAdId = getResources().getString(R.string.nativeid);
        java.util.Objects.requireNonNull(this, "context cannot be null");
        aba nativeAd = null;
        // This local nativeAd shadows the UnifiedNativeAd field of the same name, which this code
        // never touches.
        nativeAd = Uaa.a.c.a(this, nativeAdId, new ae());

        MainNativeAdLoadedListener nativeAdLoadedListener = new MainNativeAdLoadedListener(this);
        // Each RemoteException is only logged and setup continues: the loaded-ad listener goes in
        // wrapped by kb and the ad listener wrapped by Aaa.
        try {
            nativeAd.a(new kb(nativeAdLoadedListener));
        } catch (RemoteException e) {
            d.g.b.a.e.d.a.b_2.d("Failed to add google native ad listener", e);
        }
        MainInterstitialCallback adListener = new MainInterstitialCallback(this);

        try {
            nativeAd.a(new Aaa(adListener));
        } catch (RemoteException e) {
            d.g.b.a.e.d.a.b_2.d("Failed to set AdListener.", e);
        }
        AdLoader adLoader = null;

        try {
            adLoader = new AdLoader(this, nativeAd.da());
        } catch (RemoteException e) {
            d.g.b.a.e.d.a.b_2.c("Failed to build AdLoader.", e);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);

        cutPhotoButton.setOnClickListener(new MainPermissionClickListener(this));
        mosaicButton.setOnClickListener(new MainPermissionFalseClickListener(this));
        creationButton.setOnClickListener(new MainCreateClickListener(this));
        shareButton.setOnClickListener(new MainShareClickListener(this));
        ratingButton.setOnClickListener(new MainOrientationClickListener(this));

    }

    /**
     * The super call hands a code whose upper 16 bits carry a fragment index plus one to that
     * fragment. For requestCode (2 << 16) | 100 = 131172 the code is not 100, so the method returns.
     * Only a plain 100 reaches the check below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a plain 100 goes on; any other code ends here.
        if (requestCode != 100) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
        }

    }

    public void initInterstitialAd() {

        // Replaces the static interstitial with a new one tied to this activity. The unit id comes
        // from resources, loading starts at once, and MainAdCallback is attached right after.
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(this.getResources().getString(R.string.interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new MainAdCallback(this));
    }

    public void loadNativeAd() {

        // Without a connection no request is made and only a short toast appears.
        if (isNetworkAvailable(getApplicationContext())) {
            fetchNativeAdData(AdConfig.inHouseAdsUrl);
            return;
        }
        Toast.makeText(getApplicationContext(), "Please check the internet connectivity", Toast.LENGTH_SHORT).show();

    }



    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline; it is called twice, once for the null check and once for isConnected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }


    /**
     * Sends a GET (method 0) on a new Volley queue; AdsJsonLoader receives the body and
     * EmptyResponseListener the error.
     */
    public void fetchNativeAdData(String url) {
        // the request always goes to the configured in-house ads URL
        Volley.newRequestQueue(this.getApplicationContext()).add(new StringRequest(0, AdConfig.inHouseAdsUrl
                , new AdsJsonLoader(this), new EmptyResponseListener(this)));
    }

    @SuppressLint("WrongConstant")
    public boolean isPackageInstalled(String packageName) {
        try {
            // Flag 1 is the value of PackageManager.GET_ACTIVITIES, the same flag the interstitial
            // activity's check passes; the lint suppression covers passing it as a plain int.
            // NameNotFoundException means not installed.
            getPackageManager().getPackageInfo(packageName, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // Each asset view is first registered with adView and then filled; setNativeAd comes last
        // so that the ad is bound to views already in place.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);

        adView.setMediaView(mediaView);


        View headlineView = adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(headlineView);

        View bodyView = adView.findViewById(R.id.ad_body);
        adView.setBodyView(bodyView);


        View callToActionView = adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(callToActionView);


        View iconView = adView.findViewById(R.id.ad_app_icon);
        adView.setIconView(iconView);


        String headlineText = nativeAd.getHeadline();
        ((TextView) adView.getHeadlineView()).setText(headlineText);


        String bodyMessage = nativeAd.getBody();
        // A missing body or call to action makes its view INVISIBLE, which keeps its space in the
        // layout; a missing icon below uses GONE, which removes the space.
        if (bodyMessage == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(bodyMessage);
        }


        String ctaText = nativeAd.getCallToAction();
        if (ctaText == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(ctaText);
        }


        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }


    @Override
    public void onDestroy() {
        // Releases the native ad held in the field before the activity goes away; if no ad was
        // ever stored, the field is null and nothing is released.
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        super.onDestroy();
    }


    public void createCutFolders() {
        // All three folders sit under Pictures/auto_cut; a leading slash in the child path still
        // resolves under the Pictures directory.
        tempDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/auto_cut/.temp");
        cutOutDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/auto_cut/.cut_out");
        creationDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/auto_cut/creation");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "auto_cut");


        // File.delete removes a directory only when it is empty, so an old .temp with files in it
        // stays. mkdirs then returns false for it, and for any folder that already exists, without
        // an error.
        if (tempDir.exists()) {
            tempDir.delete();
        }
        tempDir.mkdirs();
        cutOutDir.mkdirs();
        creationDir.mkdirs();
    }


    @Override
    public void m() {
    }


    /**
     * Ratings of 4 or 5 open the store page and set "orientation" in "mypref3"; any other value,
     * such as 3, opens FeedbackActivity and writes nothing.
     */
    @Override
    public void a(int rating, String message) {
        if (rating != 5 && rating != 4) {
            this.openFeedback();
        } else {
            try {
                String packageName = this.getPackageName();
                // The market: scheme needs a store app; without one, ActivityNotFoundException
                // sends the user to the same page over https.
                this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                StringBuilder builder = (new StringBuilder()).append("https://play.google.com/store/apps/details?id=");
                String packageName = this.getPackageName();

                this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(builder.append(packageName).toString())));
            }


            // Read again here: a dialog kept through a rotation answers an activity whose rate
            // button was never tapped.
            preferences = getSharedPreferences("mypref3", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("orientation", true);
            // commit writes synchronously, so the flag is stored before this method returns.
            editor.commit();
        }

    }


    public void openFeedback() {
        Intent last = new Intent(this, FeedbackActivity.class);
        this.startActivity(last);
    }


    @Override
    public void n() {
    }


    /**
     * Shows the gallery fragment, adding it under "myFragmentTag" the first time or just showing
     * the existing one, then sets its flags and selection limit. With reset true it also clears
     * every selection and updates the counts of the visible cells.
     */
    public void showGallery(boolean reset, boolean isInside, boolean isPositionless) {
        FragmentManager fm = getSupportFragmentManager();

        GalleryFragment gallery = (GalleryFragment) fm.findFragmentByTag("myFragmentTag");
        if (gallery == null) {
            gallery = new GalleryFragment();
            FragmentManager manager = fm;

            FragmentTransaction adder = manager.beginTransaction();
            adder.add(R.id.gallery_fragment_container, gallery, "myFragmentTag");
            // commitAllowingStateLoss only schedules the add, so the listener set next is in place
            // before the fragment runs its lifecycle; allowing state loss avoids an exception when
            // this is called after state was saved.
            adder.commitAllowingStateLoss();

            gallery.listener = new GalleryCallback(this, gallery);
            View frame = findViewById(R.id.gallery_fragment_container);
            // Raises the container above its siblings so the gallery draws on top.
            frame.bringToFront();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(gallery);
            transaction.commitAllowingStateLoss();
        }
        // Kept in the field for other callers; the local alias below is the same object.
        this.galleryFragment = gallery;

        GalleryFragment fragment = this.galleryFragment;
        fragment.reset = reset;

        if (reset && fragment.selectedIds != null) {
            // Walks from the last index down, so remove(i) never shifts an entry not yet visited;
            // point.x picks the album and point.y the image inside it.
            for (int i = fragment.selectedIds.size(); --i >= 0; ) {
                Long id = fragment.selectedIds.remove(i);
                Point point = fragment.findPosition(id);

                if (point != null) {

                    fragment.albums.get(point.x).images.get(point.y).selectedCount--;

                    int count = fragment.albums.get(point.x).images.get(point.y).selectedCount;
                    // The count is updated only when that album's image list is the one the
                    // adapter shows and the image is on screen. For example, with first visible 10
                    // and point.y 12, child 2 of the grid is the cell.
                    if (fragment.albums.get(point.x)
                            .images == fragment.imageAdapter.images && fragment.gridView.getFirstVisiblePosition() <= point.y && point.y <= fragment.gridView.getLastVisiblePosition() && fragment.gridView.getChildAt(point.y - fragment.gridView.getFirstVisiblePosition()) != null) {
                        View view = fragment.gridView.getChildAt(point.y - fragment.gridView.getFirstVisiblePosition());
                        TextView countView = (TextView) view.findViewById(R.id.textViewSelectedItemCount);
                        countView.setText(String.valueOf(count));
                        // A label whose count has dropped to 0 or below is hidden.
                        if (count <= 0 && countView.getVisibility() == View.VISIBLE) {
                            countView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }

        if (reset && fragment.selectedPositions != null) {
            fragment.selectedPositions.clear();
        }

        LinearLayout selectedContainer = fragment.selectedContainer;
        if (reset && selectedContainer != null) {
            selectedContainer.removeAllViews();
        }

        if (reset && fragment.selectedCountText != null) {
            fragment.selectedCountText.setText("(" + 0 + ")");
        }

        fragment.isInside = isInside;

        // The default limit is applied before the overflow check, so holding more selections than
        // that default triggers updateSelectionView; the limit set further down plays no part in
        // that check.
        fragment.setSelectionLimit(GalleryFragment.defaultSelectionLimit);

        if (fragment.selectedIds != null && fragment.selectedIds.size() > fragment.selectionLimit || fragment.selectedContainer != null && fragment.selectedContainer.getChildCount() > fragment.selectionLimit) {
            fragment.updateSelectionView();
        }

        fragment.isPositionless = isPositionless;

        // Final limit: 1 with ads enabled and isInside false, 20 with ads disabled, and the
        // default when ads are enabled inside.
        if (AdConfig.adsEnabled) {
            if (!isInside) {
                fragment.setSelectionLimit(1);
            }
        } else {
            fragment.setSelectionLimit(20);
        }
    }


    /**
     * Static helpers that take the activity as their first argument; each forwards to that
     * instance or reads or writes one of its fields.
     */
    public static void openRatingDialog(MainActivity activity) {
        activity.showRatingDialog();
    }


    /**
     * Returns its argument, so a caller can store the ad and use it in one expression.
     */
    public static UnifiedNativeAd setNativeAd(MainActivity activity, UnifiedNativeAd nativeAd) {
        activity.nativeAd = nativeAd;
        return nativeAd;
    }


    public static RecyclerView getRecyclerView(MainActivity activity) {
        return activity.recyclerView;
    }

    public static void populateNativeAdViewOf(MainActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        activity.populateNativeAdView(nativeAd, adView);
    }


    public static UnifiedNativeAd getNativeAd(MainActivity activity) {
        return activity.nativeAd;
    }


    /**
     * Looks up "bg_url" in the activated values, then in the defaults, and stores an empty string when neither has it.
     */
    public static void applyRemoteBackgroundUrl(MainActivity activity) {

        // Needs remoteConfig, which onCreate sets before the fetch listener is made.
        ConfigGetParameterHandler getHandler = activity.remoteConfig.getHandler;
        String url = ConfigGetParameterHandler.getStringFromCache(getHandler.activatedConfigsCache, "bg_url");

        if (url == null) {
            url = ConfigGetParameterHandler.getStringFromCache(getHandler.defaultConfigsCache, "bg_url");

            if (url == null) {
                ConfigGetParameterHandler.logParameterValueDoesNotExist("bg_url", "String");
                url = "";
            }
        }


        AdConfig.unusedUrl = url;
    }

    public static ArrayList getItems(MainActivity activity) {
        return activity.items;
    }


    public static boolean checkPermission(MainActivity activity, String permission) {
        return activity.hasPermission(permission);
    }
}
