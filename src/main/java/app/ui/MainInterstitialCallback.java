package app.ui;

import com.cyreno.changer.MainActivity;

import d.g.b.a.a.b_2;

/**
 * The constructor argument and every error code passed in are ignored.
 */
public class MainInterstitialCallback extends b_2 {
    public MainInterstitialCallback(MainActivity mainActivity) {

    }

    @Override
    public void a(int errorCode) {
    }
}
