/*
 * Volley error listener that does nothing, so a failed request leaves the token unchanged.
 */
package app.ui;

public class VolleyErrorListener implements com.android.volley.Response.ErrorListener {

    public VolleyErrorListener(InterstitialAdHelper owner) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
