/*
 * Opacity tool button. It marks the opacity icon as pressed and the others as unpressed, and hides
 * the text and seek bar layouts and the size panel. It then slides the opacity panel up when it is
 * invisible, or down when it is showing.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.MosaicActivity;
import com.cyreno.changer.R;

public class MosaicPanelToggleListener implements View.OnClickListener {
    public final MosaicActivity activity;

    public MosaicPanelToggleListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textImage.setImageResource(R.drawable.text_unpress_01);
        activity.pickImage.setImageResource(R.drawable.gallery_unpress_01);
        activity.opacityImage.setImageResource(R.drawable.opacity_press_01);
        activity.sizeImage.setImageResource(R.drawable.size_unpress_01);

        if (activity.textSeekBarLayout.getVisibility() == View.VISIBLE) {
            activity.textSeekBarLayout.setVisibility(View.INVISIBLE);
        }

        if (activity.seekBarLayout.getVisibility() == View.VISIBLE) {
            activity.seekBarLayout.setVisibility(View.INVISIBLE);
        }

        activity.sizeLayout.setVisibility(View.INVISIBLE);


        // Only INVISIBLE counts as hidden; a GONE panel takes the else branch and is set INVISIBLE
        // with the slide-down animation.
        if (activity.opacityLayout.getVisibility() == View.INVISIBLE) {
            // The animation starts before the visibility change here, while the size listener
            // changes visibility first.
            activity.opacityLayout.startAnimation(activity.slideUpAnimation);
            activity.opacityLayout.setVisibility(View.VISIBLE);
        } else {
            activity.opacityLayout.startAnimation(activity.slideDownAnimation);
            activity.opacityLayout.setVisibility(View.INVISIBLE);
        }
    }
}
