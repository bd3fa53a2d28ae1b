package app.ui;

import com.cyreno.changer.MainActivity;

import d.g.b.a.a.b_2;
import d.g.b.a.a.d_2;
import d.g.b.a.a.g_2;

public class MainAdCallback extends b_2 {

    public MainAdCallback(MainActivity mainActivity) {
    }

    /**
     * Builds a fresh request and passes it on. MainActivity.interstitialAd must be set before this
     * runs.
     */
    @Override
    public void a() {
        g_2 interstitialAd = MainActivity.interstitialAd;
        d_2 adRequest = new d_2.a_2().a();
        interstitialAd.a.a(adRequest.a);
    }

    @Override
    public void a(int errorCode) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }
}
