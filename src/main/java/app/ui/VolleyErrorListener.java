package app.ui;

public class VolleyErrorListener implements d.c.b.r.a_2 {

    public VolleyErrorListener(InterstitialAdHelper owner) {
    }

    /**
     * Errors are ignored, so the token keeps its earlier value, possibly null.
     */
    @Override
    public void a(d.c.b.v error) {
    }
}
