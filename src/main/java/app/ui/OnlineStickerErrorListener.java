/*
 * Volley error callback for the online sticker list. Its body is empty, so a failed request leaves
 * the grid with no adapter.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OnlineStickerErrorListener implements Response.ErrorListener {
    public OnlineStickerErrorListener(OnlineStickerFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
