/*
 * Highlights the blend tab, shows the cached cut-out bitmap again in BlenderActivity, and reveals
 * the opacity seek bar area.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.BlenderActivity;
import com.cyreno.changer.R;

public class BlendTabClickListener implements View.OnClickListener {
    public final BlenderActivity activity;

    public BlendTabClickListener(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {//set opacity view under tabs when blend is clicked
        activity.blendImage.setImageResource(R.drawable.blend_press_01);
        activity.bgImage.setImageResource(R.drawable.bg_unpress_01);
        activity.stickerImage.setImageResource(R.drawable.sticker_unpress_01);
        activity.textImage.setImageResource(R.drawable.text_unpress_01);
        // AdConfig.cachedBitmap is the masked bitmap that EraseSaveListener stores before it
        // starts BlenderActivity.
        activity.displayScaledBitmap(AdConfig.cachedBitmap);
        // Of the tab handlers shown here, only this one changes the opacity controls' visibility.
        activity.opacitySeekLayout.setVisibility(View.VISIBLE);

    }
}
