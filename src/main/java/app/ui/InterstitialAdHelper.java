/*
 * Fetches a string from AdConfig.inHouseAdsUrl with Volley and stores the response in a static
 * token that every instance shares; hasToken reports whether a response has been stored.
 * startInterstitial launches the InterstitialAd activity and does not depend on the token.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import com.cyreno.changer.InterstitialAd;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class InterstitialAdHelper {

    public static String token;
    public Context context;

    public InterstitialAdHelper(Context context) {
        this.context = context;
    }

    public static void startInterstitial(Context context) {
        Intent intent = new Intent(context, InterstitialAd.class);
        // Android requires NEW_TASK when an activity is started from a context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean hasToken() {
        return token != null;
    }

    public void setToken(String token) {
        InterstitialAdHelper.token = token;
    }

    public void requestAd() {
        // Request method 0 is GET in Volley's Request.Method; each call builds a new request
        // queue.
        Volley.newRequestQueue(context).add(
                new StringRequest(0, AdConfig.inHouseAdsUrl,
                        new StringResponseListener(this),
                        new VolleyErrorListener(this)));
    }
}
