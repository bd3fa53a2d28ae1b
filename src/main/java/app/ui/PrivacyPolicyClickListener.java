/*
 * Opens the privacy policy page from the InterstitialAd activity in whichever app handles VIEW
 * intents for web links.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyreno.changer.InterstitialAd;

public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final InterstitialAd activity;

    public PrivacyPolicyClickListener(InterstitialAd interstitialAd) {
        this.activity = interstitialAd;
    }

    @Override
    public void onClick(View v) {
        String url = "https://apps.example/application/privacy_policy.html";
        Uri uri = Uri.parse(url);
        Intent rateApp = new Intent(Intent.ACTION_VIEW, uri);
        // If no app can handle the intent, startActivity throws ActivityNotFoundException.
        activity.startActivity(rateApp);
    }
}
