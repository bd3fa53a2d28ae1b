package com.cyreno.changer;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.ui.AdConfig;
import app.ui.NativeAdListener;
import app.ui.PreviewFragment;
import app.ui.SaveActionClickListener;
import app.ui.SaveActivityPreviewListener;
import app.ui.SaveAdListener;
import app.ui.SaveBackClickListener;
import app.ui.SaveHomeClickListener;
import d.g.b.a.a.d_2;
import d.g.b.a.a.g_2;
import d.g.b.a.i.a.Aaa;
import d.g.b.a.i.a.Uaa;
import d.g.b.a.i.a.aba;
import d.g.b.a.i.a.ae;
import d.g.b.a.i.a.bb;
import d.g.b.a.i.a.kb;

/**
 * Shown after a save: the saved picture (a tap opens it in full view), home and back.
 */
public class SaveActivity extends AppCompatActivity {
    public RelativeLayout mailLayout;
    public ImageView savedImage;
    public FrameLayout adPlaceholder;
    public PreviewFragment stickerFragment;
    public g_2 interstitialAd;
    public d.g.b.a.a.c.g_2 nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        mailLayout = findViewById(R.id.save_panel);
        savedImage = findViewById(R.id.save_image);
        adPlaceholder = findViewById(R.id.save_ad);
        savedImage.setImageBitmap(AdConfig.cachedBitmap);
        savedImage.setOnClickListener(new SaveActionClickListener(this));
        findViewById(R.id.save_back).setOnClickListener(new SaveBackClickListener(this));
        findViewById(R.id.save_home).setOnClickListener(new SaveHomeClickListener(this));

        interstitialAd = new g_2(this);
        interstitialAd.a(getResources().getString(R.string.interstitial));
        interstitialAd.a.a(new d_2.a_2().a().a);
        interstitialAd.a(new SaveAdListener(this));

        aba loaderBuilder = Uaa.a.c.a(this, getResources().getString(R.string.nativeid), new ae());
        try {
            loaderBuilder.a(new kb(new NativeAdListener(this)));
            loaderBuilder.a(new Aaa(new SaveAdListener(this)));
            new d.g.b.a.a.c_2(this, loaderBuilder.da()).a(new d_2.a_2().a());
        } catch (RemoteException e) {
            d.g.b.a.e.d.a.b_2.c("Failed to build AdLoader.", e);
        }
    }

    /** Opens the saved picture in full view over the panel. */
    public void showStickerFragment() {
        stickerFragment = new PreviewFragment();
        stickerFragment.listener = new SaveActivityPreviewListener(this);
        mailLayout.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().add(R.id.save_preview, stickerFragment).commit();
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.a();
        }
        super.onDestroy();
    }

    public void populateNativeAdView(d.g.b.a.a.c.g_2 ad, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(ad.d());
        adView.getBodyView().setVisibility(ad.b() == null ? View.INVISIBLE : View.VISIBLE);
        ((TextView) adView.getBodyView()).setText(ad.b());
        adView.getCallToActionView().setVisibility(ad.c() == null ? View.INVISIBLE : View.VISIBLE);
        ((TextView) adView.getCallToActionView()).setText(ad.c());
        bb icon = (bb) ad;
        if (icon.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(ad);
    }

    public static PreviewFragment getStickerFragment(SaveActivity activity) {
        return activity.stickerFragment;
    }

    public static d.g.b.a.a.c.g_2 getNativeAd(SaveActivity activity) {
        return activity.nativeAd;
    }

    public static void setNativeAd(SaveActivity activity, d.g.b.a.a.c.g_2 ad) {
        activity.nativeAd = ad;
    }

    public static void populateNativeAdFor(SaveActivity activity, d.g.b.a.a.c.g_2 ad, UnifiedNativeAdView adView) {
        activity.populateNativeAdView(ad, adView);
    }

    public static FrameLayout getAdPlaceholder(SaveActivity activity) {
        return activity.adPlaceholder;
    }

    public static g_2 getInterstitialAd(SaveActivity activity) {
        return activity.interstitialAd;
    }
}
