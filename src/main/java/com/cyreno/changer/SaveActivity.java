/*
 * Shows AdConfig.cachedBitmap, wires its tap, back and home buttons, and starts two ad loads, an
 * interstitial and a native ad, whose listeners are given this activity. The static helpers at the
 * end let code holding a SaveActivity read the ads, placeholder and fragment, and setNativeAd
 * stores the native ad so onDestroy can release it. showStickerFragment swaps the panel for a
 * PreviewFragment.
 */
package com.cyreno.changer;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.ui.AdConfig;
import app.ui.NativeAdListener;
import app.ui.PreviewFragment;
import app.ui.SaveActionClickListener;
import app.ui.SaveActivityPreviewListener;
import app.ui.SaveAdListener;
import app.ui.SaveBackClickListener;
import app.ui.SaveHomeClickListener;
import d.g.b.a.i.a.Aaa;
import d.g.b.a.i.a.Uaa;
import d.g.b.a.i.a.aba;
import d.g.b.a.i.a.ae;
import d.g.b.a.i.a.kb;

/**
 * Shown after a save: the saved picture (a tap opens it in full view), home and back.
 */
public class SaveActivity extends AppCompatActivity {
    /**
     * Holds the saved picture and buttons; hidden while the preview fragment is shown.
     */
    public RelativeLayout mailLayout;
    public ImageView savedImage;
    /**
     * The save_ad frame, handed out through getAdPlaceholder.
     */
    public FrameLayout adPlaceholder;
    public PreviewFragment stickerFragment;
    public InterstitialAd interstitialAd;
    /**
     * Set only through setNativeAd and null until then, which onDestroy checks.
     */
    public UnifiedNativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        mailLayout = findViewById(R.id.save_panel);
        savedImage = findViewById(R.id.save_image);
        adPlaceholder = findViewById(R.id.save_ad);
        // The picture comes from the shared AdConfig.cachedBitmap, so it has to be set before this
        // screen opens; a null bitmap leaves the view empty.
        savedImage.setImageBitmap(AdConfig.cachedBitmap);
        savedImage.setOnClickListener(new SaveActionClickListener(this));
        findViewById(R.id.save_back).setOnClickListener(new SaveBackClickListener(this));
        findViewById(R.id.save_home).setOnClickListener(new SaveHomeClickListener(this));

        // Loaded at once; SaveAdListener is given the activity, and getInterstitialAd returns this
        // instance.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new SaveAdListener(this));

        // The loader is built with the nativeid unit; two listeners are attached, one given a
        // NativeAdListener and one a second SaveAdListener, before the AdLoader is built and its
        // request sent.
        aba loaderBuilder = Uaa.a.c.a(this, getResources().getString(R.string.nativeid), new ae());
        try {
            loaderBuilder.a(new kb(new NativeAdListener(this)));
            loaderBuilder.a(new Aaa(new SaveAdListener(this)));
            new AdLoader(this, loaderBuilder.da()).loadAd(new AdRequest.Builder().build());
        } catch (RemoteException e) {
            d.g.b.a.e.d.a.b_2.c("Failed to build AdLoader.", e);
        }
    }

    /** Opens the saved picture in full view over the panel. */
    public void showStickerFragment() {
        // A new fragment is made on each call and its listener gets this activity; the panel is
        // set GONE, so it takes no space, and the fragment is added to save_preview.
        stickerFragment = new PreviewFragment();
        stickerFragment.listener = new SaveActivityPreviewListener(this);
        mailLayout.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().add(R.id.save_preview, stickerFragment).commit();
    }

    @Override
    public void onDestroy() {
        // Releases the native ad only if one was stored.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Registers each asset view with adView, fills it from the ad, and binds the ad last with
     * setNativeAd. A missing body or call to action becomes INVISIBLE and keeps its space, while a
     * missing icon is GONE.
     */
    public void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        adView.getBodyView().setVisibility(ad.getBody() == null ? View.INVISIBLE : View.VISIBLE);
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        adView.getCallToActionView().setVisibility(ad.getCallToAction() == null ? View.INVISIBLE : View.VISIBLE);
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        NativeAd.Image icon = ad.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(ad);
    }

    /**
     * Static accessors taking the activity, so classes holding a SaveActivity can read or change
     * its fields.
     */
    public static PreviewFragment getStickerFragment(SaveActivity activity) {
        return activity.stickerFragment;
    }

    public static UnifiedNativeAd getNativeAd(SaveActivity activity) {
        return activity.nativeAd;
    }

    public static void setNativeAd(SaveActivity activity, UnifiedNativeAd ad) {
        activity.nativeAd = ad;
    }

    public static void populateNativeAdFor(SaveActivity activity, UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        activity.populateNativeAdView(ad, adView);
    }

    public static FrameLayout getAdPlaceholder(SaveActivity activity) {
        return activity.adPlaceholder;
    }

    public static InterstitialAd getInterstitialAd(SaveActivity activity) {
        return activity.interstitialAd;
    }
}
