/*
 * Click handler that closes each visible option panel (text, seek bar, opacity, size) by making it
 * INVISIBLE and starting the shared hide animation on it. Panels that are not visible are left
 * alone and get no animation.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.MosaicActivity;

public class MosaicPanelHideListener implements View.OnClickListener {

    public final MosaicActivity activity;

    public MosaicPanelHideListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.textSeekBarLayout.getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the panel's space reserved, unlike GONE, so the surrounding layout
            // stays where it is.
            activity.textSeekBarLayout.setVisibility(View.INVISIBLE);
            activity.textSeekBarLayout.startAnimation(activity.hideAnimation);
        }
        if (activity.seekBarLayout.getVisibility() == View.VISIBLE) {
            activity.seekBarLayout.setVisibility(View.INVISIBLE);
            activity.seekBarLayout.startAnimation(activity.hideAnimation);
        }
        if (activity.opacityLayout.getVisibility() == View.VISIBLE) {
            activity.opacityLayout.setVisibility(View.INVISIBLE);
            activity.opacityLayout.startAnimation(activity.hideAnimation);
        }
        if (activity.sizeLayout.getVisibility() == View.VISIBLE) {
            activity.sizeLayout.setVisibility(View.INVISIBLE);
            activity.sizeLayout.startAnimation(activity.hideAnimation);
        }
    }
}
