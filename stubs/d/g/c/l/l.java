// Stand-in for Firebase remote config settings (FirebaseRemoteConfigSettings, shrunk name d.g.c.l.l)
// and its builder a_2. Nothing reads the settings: the stand-in fetches from no server.
package d.g.c.l;

public class l {
    public static class a_2 {
        /** Developer mode. */
        public boolean a;

        /** Sets the minimum fetch interval in seconds. */
        public void a(long seconds) {
        }

        public l a() {
            return new l();
        }
    }
}
