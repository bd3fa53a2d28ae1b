package app.ui;

import com.cyreno.changer.SplashActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The constructor argument is not kept and onInitializationComplete does nothing.
 */
public class SplashAdLoadCallback implements OnInitializationCompleteListener {

    public SplashAdLoadCallback(SplashActivity splashActivity) {

    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
