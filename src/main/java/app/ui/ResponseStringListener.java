/*
 * Volley success callback that stores the raw response text in the shared AdConfig.adLabel field.
 */
package app.ui;

import com.android.volley.Response;
import com.cyreno.changer.BlenderActivity;

public class ResponseStringListener implements Response.Listener<String> {


    public ResponseStringListener(BlenderActivity activity) {
    }

    @Override
    public void onResponse(String response) {
        AdConfig.adLabel = response;
    }
}
