// Stand-in for the ad SDK's ad listener (AdListener, shrunk name d.g.b.a.a.b_2).
// The program's listeners extend it and override the callbacks they need.
package d.g.b.a.a;

public abstract class b_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to load; the stand-in SDK always ends a load here. */
    public void a(int errorCode) {
    }

    /** The user left the app through the ad. */
    public void c() {
    }

    /** The ad loaded (never called: no ad ever loads). */
    public void d() {
    }

    /** The ad opened. */
    public void e() {
    }
}
