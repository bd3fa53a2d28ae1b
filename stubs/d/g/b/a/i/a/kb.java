// Stand-in for the ad SDK's native ad loaded listener wrapper (shrunk name d.g.b.a.i.a.kb).
package d.g.b.a.i.a;

import d.g.b.a.a.c.g_2;

public class kb {
    public kb(g_2.b_2 listener) {
    }
}
