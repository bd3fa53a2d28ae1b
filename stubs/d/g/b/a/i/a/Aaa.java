// Stand-in for the ad SDK's ad listener wrapper (shrunk name d.g.b.a.i.a.Aaa).
package d.g.b.a.i.a;

import d.g.b.a.a.b_2;

public class Aaa {
    public final b_2 listener;

    public Aaa(b_2 listener) {
        this.listener = listener;
    }
}
