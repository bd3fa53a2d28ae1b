package com.cyreno.changer;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.j.Ga;

public class MyApplicationClass extends Application {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseAnalytics.getInstance(this);
        Ga.a_2 builder = Ga.e(this);
        builder.a(Ga.i_2.Notification);
        builder.a(true);
        builder.a();
        AudienceNetworkAds.initialize(this);
        if (AudienceNetworkAds.isInAdsProcess(this)) {
        }
    }
}
