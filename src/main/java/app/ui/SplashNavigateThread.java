/*
 * Thread whose run() opens MainActivity and then finishes the splash so back does not return to
 * it. Any delay has to come from whoever starts or runs it.
 */
package app.ui;

import android.content.Intent;

import com.cyreno.changer.MainActivity;
import com.cyreno.changer.SplashActivity;

public class SplashNavigateThread extends Thread {

    public final SplashActivity splashActivity;

    public SplashNavigateThread(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(splashActivity, MainActivity.class);
        splashActivity.startActivity(intent);
        splashActivity.finish();
    }
}
