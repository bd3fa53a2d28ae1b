// Stand-in for the ad SDK's native ad loader (AdLoader, shrunk name d.g.b.a.a.c_2).
// No ad ever loads: a load answers the builder's ad listener with a failure on the main looper.
package d.g.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.g.b.a.i.a.aba;

public class c_2 {
    private final aba builder;

    public c_2(Context context, aba builder) {
        this.builder = builder;
    }

    /** Loads an ad: answered with a "no fill" failure (error code 3). */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.adListener != null) {
                builder.adListener.a(3);
            }
        });
    }
}
