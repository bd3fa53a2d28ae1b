// Stand-in for the ad SDK's native ad implementation (shrunk name d.g.b.a.i.a.bb), read for its
// icon c (drawable b). No instance is ever made: no ad ever loads.
package d.g.b.a.i.a;

import android.graphics.drawable.Drawable;

import d.g.b.a.a.c.g_2;

public abstract class bb extends g_2 {
    public Image c;

    public static class Image {
        public Drawable b;
    }
}
