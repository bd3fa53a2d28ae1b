/*
 * Runs once per process before any activity: it turns on vector drawables from resources for
 * AppCompat and starts Firebase Analytics, OneSignal and Audience Network.
 */
package com.cyreno.changer;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

public class MyApplicationClass extends Application {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseAnalytics.getInstance(this);
        OneSignal.Builder builder = OneSignal.startInit(this);
        // Notifications that arrive while the app is in front are shown as system notifications,
        // and the device is unsubscribed when the user turns notifications off.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
        AudienceNetworkAds.initialize(this);
        if (AudienceNetworkAds.isInAdsProcess(this)) {
        }
    }
}
