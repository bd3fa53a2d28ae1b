/*
 * Click handler that hides whichever of the four option panels are visible: text, seek bar,
 * opacity and size. Each visible panel becomes INVISIBLE and plays the shared hide animation.
 * Panels already hidden are skipped, so the animation does not replay on them.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.MosaicActivity;

public class MosaicMenuHideListener implements View.OnClickListener {

    public final MosaicActivity activity;

    public MosaicMenuHideListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.textSeekBarLayout.getVisibility() == View.VISIBLE) {
            // INVISIBLE rather than GONE keeps the panel's space in the layout, so the other views
            // do not shift.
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
