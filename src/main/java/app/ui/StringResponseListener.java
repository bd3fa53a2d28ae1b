package app.ui;

public class StringResponseListener implements d.c.b.r.b_2<String> {

    public final InterstitialAdHelper owner;

    public StringResponseListener(InterstitialAdHelper owner) {
        this.owner = owner;
    }

    @Override
    public void a(String response) {
        // The response body becomes the shared static token.
        owner.setToken(response);
    }
}
