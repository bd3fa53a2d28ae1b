/*
 * Glide listener for the interstitial image. On success and on failure it stretches
 * owner.interstitialAd.adImage to fill its RelativeLayout parent with FIT_XY scaling, so the
 * picture ignores its own aspect ratio. On failure it also logs the exception under the
 * "exception" tag and prints its stack trace.
 */
package app.ui;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyreno.changer.InterstitialAd;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener {

    public final InterstitialAd.AdLoadTask owner;

    public ImageLoadListener(InterstitialAd.AdLoadTask adLoadTask) {
        this.owner = adLoadTask;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
                        boolean isFirstResource) {
        owner.interstitialAd.adImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        owner.interstitialAd.adImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Returning false leaves Glide to deliver the resource to the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target target,
                        boolean isFirstResource) {
        // The same full-size layout is applied on failure, so the image area keeps the ad's size
        // whether or not a picture arrives.
        owner.interstitialAd.adImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        owner.interstitialAd.adImage.setScaleType(ImageView.ScaleType.FIT_XY);
        Log.d("exception", ""+glideException);
        glideException.printStackTrace();
        // Returning false lets Glide go on to its own failure handling on the target, such as
        // showing an error drawable if one was set.
        return false;
    }
}
