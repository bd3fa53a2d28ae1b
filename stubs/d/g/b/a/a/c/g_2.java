// Stand-in for the ad SDK's native ad (UnifiedNativeAd, shrunk name d.g.b.a.a.c.g_2)
// and its loaded listener b_2. No instance is ever made: no ad ever loads.
package d.g.b.a.a.c;

public abstract class g_2 {
    /** Releases the ad. */
    public abstract void a();

    /** Body text. */
    public abstract String b();

    /** Call-to-action text. */
    public abstract String c();

    /** Headline. */
    public abstract String d();

    public interface b_2 {
        void a(g_2 ad);
    }
}
