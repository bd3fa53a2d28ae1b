// Stand-in for the ad SDK's client factory holder (shrunk name d.g.b.a.i.a.Uaa):
// Uaa.a.c.a(context, adUnitId, adapterCreator) makes a native ad loader builder.
package d.g.b.a.i.a;

import android.content.Context;

public class Uaa {
    public static final Uaa a = new Uaa();
    public final Factory c = new Factory();

    public static class Factory {
        public aba a(Context context, String adUnitId, ae adapterCreator) {
            return new aba();
        }
    }
}
