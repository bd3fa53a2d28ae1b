package app.ui;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyreno.changer.InterstitialAd;

import d.e.a.c.a_2;
import d.e.a.c.b.A;
import d.e.a.g.a.h_2;
import d.e.a.g.e_2;

/**
 * Both callbacks stretch adImage to fill its parent with FIT_XY, so the view gets the same layout
 * whether loading succeeded or failed.
 */
public class ImageLoadListener implements e_2 {

    public final InterstitialAd.AdLoadTask owner;

    public ImageLoadListener(InterstitialAd.AdLoadTask adLoadTask) {
        this.owner = adLoadTask;
    }

    @Override
    public boolean a(Object resource, Object model, h_2 target, a_2 dataSource,
                        boolean isFirstResource) {
        owner.interstitialAd.adImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        owner.interstitialAd.adImage.setScaleType(ImageView.ScaleType.FIT_XY);
        return false;
    }

    @Override
    public boolean a(A glideException, Object model, h_2 target,
                        boolean isFirstResource) {
        owner.interstitialAd.adImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        owner.interstitialAd.adImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // A failure is only logged and printed. The layout change above still applies.
        Log.d("exception", ""+glideException);
        glideException.printStackTrace();
        return false;
    }
}
