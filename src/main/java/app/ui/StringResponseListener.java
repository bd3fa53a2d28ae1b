/*
 * Volley success listener that stores the response body as the helper's static token, so hasToken
 * returns true for any non-null body.
 */
package app.ui;

public class StringResponseListener implements com.android.volley.Response.Listener<String> {

    public final InterstitialAdHelper owner;

    public StringResponseListener(InterstitialAdHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        owner.setToken(response);
    }
}
