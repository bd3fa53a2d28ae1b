/*
 * Marks the background tab as pressed in BlenderActivity, resets the other three tab icons, and
 * opens the activity's sticker fragment.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.BlenderActivity;
import com.cyreno.changer.R;

public class BgTabClickListener implements View.OnClickListener {
    public final BlenderActivity activity;

    public BgTabClickListener(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All four tab images are set on each click, so only one shows a pressed drawable,
        // whichever tab was pressed before.
        activity.blendImage.setImageResource(R.drawable.blend_unpress_01);//change selected image on tabclicks
        activity.bgImage.setImageResource(R.drawable.bg_press_01);
        activity.stickerImage.setImageResource(R.drawable.sticker_unpress_01);
        activity.textImage.setImageResource(R.drawable.text_unpress_01);
        activity.showStickerFragment();

    }
}
