/*
 * Click handler that checks the text, seek bar, opacity and size panels in turn. Each one that is
 * visible is set to INVISIBLE and runs the shared hide animation; any already hidden is skipped,
 * so its animation does not restart.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.MosaicActivity;

public class MosaicToolbarHideListener implements View.OnClickListener {

    public final MosaicActivity activity;

    public MosaicToolbarHideListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.textSeekBarLayout.getVisibility() == View.VISIBLE) {
            // Using INVISIBLE instead of GONE keeps the panel's layout space, so nothing else
            // moves when it hides.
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
