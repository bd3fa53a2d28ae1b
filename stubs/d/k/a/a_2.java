// Stand-in for the rating dialog library's settings: button, title and description texts, the
// note shown for each star count, the default rating and colours.
package d.k.a;

import java.util.ArrayList;

public class a_2 implements java.io.Serializable {
    public int a;
    public int b;
    public i_2 c = new i_2();
    public i_2 d_4 = new i_2();
    public i_2 f = new i_2();
    public i_2 g_3 = new i_2();
    public ArrayList<String> s = new ArrayList<>();
    public int k;
    public int m;
    public boolean j;

    /** Called with every "use default" bit set, so all values start at their defaults. */
    public a_2(int a, int b, Object c, Object d, Object e, Object f, Object g, Object h, Object i,
               boolean j, int k, int l, int m, int n, int o, int p, int q, int r,
               Object s, Object t, Object u, int defaultsMask) {
    }
}
