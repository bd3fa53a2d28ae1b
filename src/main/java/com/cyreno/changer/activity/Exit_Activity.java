/*
 * Shows an exit confirmation card with no and exit buttons, and requests a native ad. onCreate
 * first wires the two buttons to listener objects. It then builds an ad loader for the id from
 * MyApplication, attaches NativeAdLoadListener and ExitAdListener to it, and sends one request.
 * Each remote call is wrapped, so a RemoteException is logged and onCreate carries on. onDestroy
 * calls a() on interstitialAd when that field is non-null.
 */
package com.cyreno.changer.activity;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyreno.changer.R;
import com.cyreno.changer.common.MyApplication;

import app.editor.tools.listeners.ExitAdListener;
import app.editor.tools.listeners.ExitClickListener;
import app.editor.tools.listeners.NativeAdLoadListener;
import app.editor.tools.listeners.NoClickListener;
import d.g.b.b.a.e_2;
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

public class Exit_Activity extends AppCompatActivity {

    public FrameLayout frameLayout;
    public d.g.b.b.a.b0.a_2 interstitialAd;
    public TextView noButton, exitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_activity);
        // Removing the window background leaves all drawing to the layout.
        getWindow().setBackgroundDrawable(null);
        frameLayout = (FrameLayout) findViewById(R.id.frmlay);
        noButton = (TextView) findViewById(R.id.no);
        exitButton = (TextView) findViewById(R.id.exit);
        View cardView =  findViewById(R.id.card_exit);
        // Below line is used to set layer type
        // for our UI card view for disabling hardware acceleration.
        cardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        noButton.setOnClickListener(new NoClickListener(this));
        exitButton.setOnClickListener(new ExitClickListener(this));

        // The native ad id comes from MyApplication.
        String string = MyApplication.getNativeId();
        b.b0.a_2.q(this, "context cannot be null");
        dr adClientFactory = fr.f.b;
        j50 adapterFactory = new j50();
        // If the factory is null, this throws NullPointerException before the loader builder is
        // made.
        Objects.requireNonNull(adClientFactory);
        wr adLoaderBuilder = (wr)new yq(adClientFactory, this, string, adapterFactory).d(this, false);
        try {
            // The two listeners are attached separately, so if one attachment fails the other is
            // still tried.
            adLoaderBuilder.i3(new l80(new NativeAdLoadListener(this)));
        } catch (RemoteException e) {
            g1.k("Failed to add google native ad listener", e);
        }
        try {
            adLoaderBuilder.E3(new zp(new ExitAdListener(this)));
        } catch (RemoteException e2) {
            g1.k("Failed to set AdListener.", e2);
        }
        e_2 adLoader;
        try {
            // If building fails, a fallback loader is made from bu and cu, so adLoader is never
            // null when the request is sent.
            adLoader = new e_2(this, adLoaderBuilder.b(), hq.a);
        } catch (RemoteException e3) {
            g1.h("Failed to build AdLoader.", e3);
            adLoader = new e_2(this, new bu(new cu()), hq.a);
        }
        pt requestBuilder = new pt();
        // This fixed string is added to the builder's d collection before the request is built.
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        qt build = new qt(requestBuilder);
        try {
            // The built request is sent through the loader; a RemoteException here is logged.
            adLoader.c.i1(adLoader.a.a(adLoader.b_4,build));
        } catch (RemoteException e4) {
            g1.h("Failed to load ad.", e4);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        // The field is read into a local once, so the null check and the call use the same object.
        d.g.b.b.a.b0.a_2 interstitialAd = this.interstitialAd;
        if(interstitialAd != null) {
            interstitialAd.a();
        }
        super.onDestroy();
    }
}
