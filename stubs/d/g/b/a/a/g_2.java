// Stand-in for the ad SDK's interstitial ad (InterstitialAd, shrunk name d.g.b.a.a.g_2).
// No ad ever loads: a load answers the listener with a failure on the main looper,
// the ad reports not loaded and showing it does nothing.
package d.g.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g_2 {
    public final Loader a = new Loader();
    private b_2 listener;

    public g_2(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Sets the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded and can be shown. */
    public boolean a() {
        return false;
    }

    public class Loader {
        /** Loads an ad: answered with a "no fill" failure (error code 3). */
        public void a(d_2.Data request) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.a(3);
                }
            });
        }

        /** Shows the ad: nothing is loaded, so nothing is shown. */
        public void c() {
        }
    }
}
