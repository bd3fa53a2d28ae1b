/*
 * Size tool button. It marks the size icon as pressed and the others as unpressed, and hides the
 * text and seek bar layouts. It then toggles the size panel with a slide animation, reapplies the
 * stored image alpha, and hides the opacity panel.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.MosaicActivity;
import com.cyreno.changer.R;

public class MosaicSizePanelListener implements View.OnClickListener {
    public final MosaicActivity activity;

    public MosaicSizePanelListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textImage.setImageResource(R.drawable.text_unpress_01);
        activity.pickImage.setImageResource(R.drawable.gallery_unpress_01);
        activity.opacityImage.setImageResource(R.drawable.opacity_unpress_01);
        activity.sizeImage.setImageResource(R.drawable.size_press_01);

        if (activity.textSeekBarLayout.getVisibility() == View.VISIBLE) {
            activity.textSeekBarLayout.setVisibility(View.INVISIBLE);
        }

        if (activity.seekBarLayout.getVisibility() == View.VISIBLE) {
            activity.seekBarLayout.setVisibility(View.INVISIBLE);
        }

        // As with the opacity panel, only INVISIBLE counts as hidden, so a GONE panel is set
        // INVISIBLE with the slide-down animation.
        if (activity.sizeLayout.getVisibility() == View.INVISIBLE) {
            activity.sizeLayout.setVisibility(View.VISIBLE);
            activity.sizeLayout.startAnimation(activity.slideUpAnimation);
        } else {
            activity.sizeLayout.setVisibility(View.INVISIBLE);
            activity.sizeLayout.startAnimation(activity.slideDownAnimation);
        }

        // Reapplies the alpha last chosen on the opacity seek bar, which is kept in imageAlpha.
        activity.mainImage.setAlpha(activity.imageAlpha);
        // Hidden without animation, unlike the size panel toggle above.
        activity.opacityLayout.setVisibility(View.INVISIBLE);

    }
}
