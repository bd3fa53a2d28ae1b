// Stand-in for the ad SDK's log helper (shrunk name d.g.b.a.e.d.a.b_2).
package d.g.b.a.e.d.a;

import android.util.Log;

public class b_2 {
    public static void c(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void d(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
