// Stand-in for the ad SDK's initializer (MobileAds internals, shrunk name d.g.b.a.i.a.Yba).
package d.g.b.a.i.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Yba {
    private static final Yba INSTANCE = new Yba();

    public static Yba a() {
        return INSTANCE;
    }

    /** Initializes the SDK; a given listener hears that initialization is complete. */
    public void a(Context context, String appId, Object settings, OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }
}
