/*
 * Finishes the erase step. It takes the drawn mask from the drawing view, trims it and scales it
 * to the source image size, applies it to the source bitmap, stores the result in
 * AdConfig.cachedBitmap, and starts BlenderActivity. After launch it shows a loaded interstitial,
 * or asks InterstitialAdHelper to start or request one.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.cyreno.changer.BlenderActivity;
import com.cyreno.changer.EraseActivity;

import app.util.ImageUtils;

public class EraseSaveListener implements View.OnClickListener {
    public final EraseActivity activity;

    public EraseSaveListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If getFinalBitmap returns null, the whole save is skipped and nothing is launched.
        EraseActivity.maskBitmap = EraseActivity.logicView.getFinalBitmap();
        if (EraseActivity.maskBitmap != null) {
            try {
                // The padding is 42 dp on each side, converted to pixels for this device's
                // density.
                int padding = ImageUtils.dpToPx(activity, 42);
                // The mask is first stretched to the image size plus padding on every side, and
                // then the padded border is cropped off. For example, a 1000x800 image with 126 px
                // padding scales to 1252x1052, and cropping from (126,126) leaves 1000x800.
                EraseActivity.maskBitmap = ImageUtils.resizeBitmap(EraseActivity.maskBitmap, EraseActivity.imageWidth + padding + padding,
                        EraseActivity.imageHeight + padding + padding);
                EraseActivity.maskBitmap = Bitmap.createBitmap(EraseActivity.maskBitmap, padding, padding,
                        EraseActivity.maskBitmap.getWidth() - padding - padding,
                        EraseActivity.maskBitmap.getHeight() - padding - padding);

                // Makes the mask exactly imageWidth by imageHeight, whatever size the crop
                // produced, before applyMask combines it with the source bitmap.
                EraseActivity.maskBitmap = Bitmap.createScaledBitmap(EraseActivity.maskBitmap,
                        EraseActivity.imageWidth, EraseActivity.imageHeight, true);
                EraseActivity.maskBitmap = ImageUtils.applyMask(EraseActivity.sourceBitmap, EraseActivity.maskBitmap);
                // BlenderActivity reads this shared static field to get the cut-out image.
                AdConfig.cachedBitmap = EraseActivity.maskBitmap;
                Intent blend = new Intent(activity, BlenderActivity.class);
                activity.startActivity(blend);
                // Ad calls have their own catch, so an ad failure does not affect the
                // BlenderActivity that was already started.
                try {
                    if (EraseActivity.getInterstitialAd(activity).isLoaded())
                        EraseActivity.getInterstitialAd(activity).show();
                    else {
                        // With no loaded ad, an existing token starts an interstitial directly.
                        // Without a token, a new helper requests an ad first.
                        if (InterstitialAdHelper.hasToken()) {
                            InterstitialAdHelper.startInterstitial(activity.getApplicationContext());
                        } else {
                            InterstitialAdHelper adHelper = new InterstitialAdHelper(activity.getApplicationContext());
                            adHelper.requestAd();
                        }

                    }
                } catch (Exception e) {
                }

            } catch (OutOfMemoryError e) {
                // An OutOfMemoryError in any bitmap step is only printed. If it happens before
                // startActivity, the blend screen does not open and the user stays here.
                e.printStackTrace();
            }
        }
    }
}
