package app.ui;

import android.content.Intent;

import com.cyreno.changer.MainActivity;
import com.cyreno.changer.SplashActivity;

import d.g.b.a.a.b_2;

/**
 * Both a(int) and d() start MainActivity and finish the splash. The other callbacks do nothing.
 */
public class SplashAdCallback extends b_2 {

    public final SplashActivity splashActivity;

    public SplashAdCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int errorCode) {
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        // Runs after MainActivity has been started but before the splash finishes.
        SplashActivity.getInterstitialAd(splashActivity).a.c();
        splashActivity.finish();
    }

    @Override
    public void e() {
    }
}
