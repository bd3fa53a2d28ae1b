// Stand-in for the ad SDK's ad listener wrapper (shrunk name d.g.b.a.i.a.Aaa).
package d.g.b.a.i.a;

import com.google.android.gms.ads.AdListener;

public class Aaa {
    public final AdListener listener;

    public Aaa(AdListener listener) {
        this.listener = listener;
    }
}
