package app.ui;

import com.cyreno.changer.SplashActivity;

import d.g.b.a.a.f.b_2;
import d.g.b.a.a.f.c_2;

/**
 * The constructor argument is not kept and a(b_2) does nothing, so load errors go unhandled.
 */
public class SplashAdLoadCallback implements c_2 {

    public SplashAdLoadCallback(SplashActivity splashActivity) {

    }

    @Override
    public void a(b_2 loadAdError) {
    }
}
