// Stand-in for the ad SDK's ad request (AdRequest, shrunk name d.g.b.a.a.d_2) and its builder a_2.
package d.g.b.a.a;

public class d_2 {
    /** The request as the loaders take it. */
    public final Data a = new Data();

    public static class Data {
    }

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
