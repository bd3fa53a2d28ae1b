/*
 * Sets up the app's home screen. On creation it starts Firebase crash reporting, analytics,
 * OneSignal and remote config, requests an interstitial ad and a native ad, and calls a backend
 * through a Retrofit instance shared in MyApplication, but only when a network is connected. Each
 * listener built here is given this activity, so its callbacks reach this instance and its public
 * fields. The lifecycle methods keep isPaused true from pause, stop or destroy until the next
 * resume.
 */
package com.cyreno.changer.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import b.b.k.f_2;
import b.b.p.q0;

import com.cyreno.changer.R;
import com.cyreno.changer.common.MyApplication;
import com.cyreno.changer.feedbackapi.APIInterface;
import com.cyreno.changer.listener.AdListenerAdapter;
import com.cyreno.changer.listener.ApiClientConfig;
import com.cyreno.changer.listener.ConfigFetchListener;
import com.cyreno.changer.listener.CreationClickListener;
import com.cyreno.changer.listener.CutPhotoClickListener;
import com.cyreno.changer.listener.GetDataCallback;
import com.cyreno.changer.listener.MainAdLoadCallback;
import com.cyreno.changer.listener.MosaicClickListener;
import com.cyreno.changer.listener.NativeAdLoadListener;
import com.cyreno.changer.listener.QurekaClickListener;
import com.cyreno.changer.listener.RatusClickListener;
import com.cyreno.changer.listener.ShareClickListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.onesignal.OneSignal;

import d.g.b.b.a.y.b.g1;
import d.g.b.b.i.a.bu;
import d.g.b.b.i.a.cu;
import d.g.b.b.i.a.dr;
import d.g.b.b.i.a.fr;
import d.g.b.b.i.a.hq;
import d.g.b.b.i.a.j50;
import d.g.b.b.i.a.l80;
import d.g.b.b.i.a.pt;
import d.g.b.b.i.a.qt;
import d.g.b.b.i.a.wr;
import d.g.b.b.i.a.yq;
import d.g.b.b.i.a.zp;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class MainActivity extends AppCompatActivity {
    /**
     * Passed as the mode to getSharedPreferences; 0 is the value of Context.MODE_PRIVATE.
     */
    public static final int DEFAULT_FLAG = 0;
    public String statusText = "";
    /**
     * Set false in onCreate and onResume, and true in onPause, onStop and onDestroy.
     */
    public boolean isPaused;
    public SharedPreferences ratingPrefs;
    /**
     * Not assigned in this class; onDestroy calls a() on it only when it is non-null.
     */
    public d.g.b.b.a.b0.a_2 bannerAdView;
    public ImageView cutPhotoView;
    public ImageView mosaicView;
    public ImageView creationView;
    public ImageView ratusView;
    public ImageView shareView;
    public ImageView spaceView;

    public FrameLayout frameLayout;
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Not assigned in this class; the interstitial load in onCreate reports to a
     * MainAdLoadCallback that holds this activity.
     */
    public d.g.b.b.a.z.a_2 interstitialAd;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // With the window background cleared, only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(null);

        // Reading the field makes sure its class is initialized before the flag below is set
        int compatMode = f_2.l_2;
        q0.a = true;

        FirebaseApp crashlyticsApp = FirebaseApp.b();
        crashlyticsApp.a();
        // If the Crashlytics component is absent, this throws NullPointerException with this
        // message and onCreate stops here.
        Objects.requireNonNull(crashlyticsApp.d_4.a(FirebaseCrashlytics.class), "FirebaseCrashlytics component is not present.");

        // The returned instance is not kept; the call is made only for its side effect.
        FirebaseAnalytics.getInstance(this);

        // ONESIGNAL
        OneSignal.z(this);
        // The value passed comes from the onesignal string resource.
        OneSignal.O(getResources().getString(R.string.onesignal));

        FirebaseApp configApp = FirebaseApp.b();
        configApp.a();
        FirebaseRemoteConfig config = configApp.d_4.a(RemoteConfigComponent.class).b("firebase");
        remoteConfig = config;
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.a(3600L);
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings(settingsBuilder, null);
        // Apply the settings through the remote config's executor
        d.g.b.b.f.m.m.b_2.d(config.b, new d.g.d.a0.a_2(config, configSettings));
        // ConfigFetchListener is given this activity, so the fetch result can be applied to it.
        remoteConfig.a().b(this, new ConfigFetchListener(this));


        isPaused = false;


        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // A request built from a default builder, with nothing added.
        AdRequest adRequest = new AdRequest(adRequestBuilder);

        // The load runs asynchronously; onCreate carries on while it runs, and the result goes to
        // MainAdLoadCallback.
        d.g.b.b.a.z.a_2.a(this, MyApplication.getInterstitialAdUnitId(), adRequest, new MainAdLoadCallback(this));

        // Any exception here, including from a missing network service, is only printed, so the
        // views and ads below are still set up.
        try {

            ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active or no connected network, no backend call is made on this creation.
            if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected()) {
                // Built once and kept in a static field, so later creations reuse it and changes
                // to the client settings below only take effect on a fresh process.
                if (MyApplication.retrofit == null) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.a("https://backend.example/api/");

                    OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder();

                    okClientBuilder.a(ApiClientConfig.INSTANCE);

                    // Both timeouts are set to 100 seconds.
                    okClientBuilder.b(100L, TimeUnit.SECONDS);
                    okClientBuilder.c(100L, TimeUnit.SECONDS);

                    builder.c(new OkHttpClient(okClientBuilder));

                    // The factory must be in the builder's list before b() builds the Retrofit
                    // instance.
                    builder.d.add(k.g0.a.a_2.c());
                    Retrofit retrofit = builder.b();

                    MyApplication.retrofit = retrofit;
                }


                APIInterface apiInterface1 = MyApplication.retrofit.b(APIInterface.class);
                // The call's result is handed to GetDataCallback, which holds this activity.
                apiInterface1.GetData().g0(new GetDataCallback(this));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        cutPhotoView = (ImageView) findViewById(R.id.imgCutPhoto);
        creationView = (ImageView) findViewById(R.id.creation);
        mosaicView = (ImageView) findViewById(R.id.mosaic);

        frameLayout = (FrameLayout) findViewById(R.id.frame);
        ratusView = (ImageView) findViewById(R.id.ratus);
        shareView = (ImageView) findViewById(R.id.share);

        spaceView = findViewById(R.id.img_space);
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, so this card is drawn without hardware
        // acceleration.
        findViewById(R.id.card_ads_main).setLayerType(1, null);

        String adUnitId = MyApplication.getNativeAdUnitId();


        b.b0.a_2.q(this, "context cannot be null");
        dr clientApi = fr.f.b;
        j50 adapterCreator = new j50();
        Objects.requireNonNull(clientApi);
        // The native ad unit id comes from MyApplication, like the interstitial one.
        wr adLoaderBuilder = (wr) new yq(clientApi, this, adUnitId, adapterCreator).d(this, false);
        NativeAdLoadListener onNativeAdLoadedListener = new NativeAdLoadListener(this);
        // Each registration has its own try, so a RemoteException only logs and the remaining
        // setup still runs.
        try {
            adLoaderBuilder.i3(new l80(onNativeAdLoadedListener));
        } catch (RemoteException e) {
            g1.k("Failed to add google native ad listener", e);
        }
        AdListenerAdapter listener = new AdListenerAdapter(this);
        try {
            adLoaderBuilder.E3(new zp(listener));
        } catch (RemoteException e2) {
            g1.k("Failed to set AdListener.", e2);
        }
        AdLoader adLoader = null;
        // On failure a fallback AdLoader is built instead, so adLoader is never null when the
        // request is sent below.
        try {
            adLoader = new AdLoader(this, adLoaderBuilder.b(), hq.a);
        } catch (RemoteException e) {
            g1.h("Failed to build AdLoader.", e);
            adLoader = new AdLoader(this, new bu(new cu()), hq.a);
        }

        pt requestBuilder = new pt();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        qt nativeAdRequest = new qt(requestBuilder);
        try {
            // A RemoteException here is logged and the native ad is simply not requested.
            adLoader.c.i1(adLoader.a.a(adLoader.b_4, nativeAdRequest));
        } catch (RemoteException e) {
            g1.h("Failed to load ad.", e);
        }
        // Mode 0 keeps the "rating" preferences file private to the app.
        this.ratingPrefs = getSharedPreferences("rating", DEFAULT_FLAG);

        // Every click listener receives this activity, so each can reach this instance and its
        // public fields.
        cutPhotoView.setOnClickListener(new CutPhotoClickListener(this));

        mosaicView.setOnClickListener(new MosaicClickListener(this));

        creationView.setOnClickListener(new CreationClickListener(this));

        shareView.setOnClickListener(new ShareClickListener(this));

        ratusView.setOnClickListener(new RatusClickListener(this));

        // This view is looked up only to attach its listener; no field keeps it.
        findViewById(R.id.qureka).setOnClickListener(new QurekaClickListener(this));

    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity does not finish and stays on the back stack
        // beneath Exit_Activity.
        startActivity(new Intent(MainActivity.this, Exit_Activity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy, just before the banner's a() is called.
        this.isPaused = true;
        if (this.bannerAdView != null) {
            this.bannerAdView.a();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stays true until onResume clears it.
        this.isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared only here and in onCreate.
        this.isPaused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Set again here, so isPaused is still true if onStop follows without a resume.
        this.isPaused = true;
    }
}
