// Stand-in for Firebase remote config (FirebaseRemoteConfig, shrunk name d.g.c.l.e_2).
// There is no config server: a fetch completes at once activating nothing (result false), and the
// get handler g holds no values unless code puts them into its maps.
package d.g.c.l;

import d.g.b.a.o.E;
import d.g.b.a.o.h_2;
import d.g.c.l.a.m;

public class e_2 {
    private static e_2 instance;
    public final Metadata h = new Metadata();
    public final m g = new m();

    public static synchronized e_2 b() {
        if (instance == null) {
            instance = new e_2();
        }
        return instance;
    }

    /** Fetches and activates config; the result tells whether new values were activated. */
    public h_2<Boolean> a() {
        return new E<>(Boolean.FALSE);
    }

    /** Takes the config settings (nothing reads them: there is no server to fetch from). */
    public static class Metadata {
        public void a(l settings) {
        }
    }
}
