/*
 * Click handler for the sticker list's "more" control. With no InterstitialAdHelper token it asks
 * the activity's sticker loader to request an ad; otherwise it starts the helper's interstitial.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.StickerListActivity;

public class StickerListMoreClickListener implements View.OnClickListener {

    public final StickerListActivity stickerListActivity;

    public StickerListMoreClickListener(StickerListActivity stickerListActivity) {
        this.stickerListActivity = stickerListActivity;
    }

    @Override
    public void onClick(View v) {
        // Any Exception from either branch is caught and dropped, so a failure has no visible
        // effect on the click.
        try {
            if (!InterstitialAdHelper.hasToken()) {
                StickerListActivity.getStickerLoader(stickerListActivity).requestAd();
            } else {
                InterstitialAdHelper.startInterstitial(stickerListActivity.getApplicationContext());
            }
        } catch (Exception e) {

        }
    }
}
