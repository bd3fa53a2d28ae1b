/*
 * Highlights the sticker tab and resets the other three tab icons. It then opens
 * StickerListActivity for a result, so the chosen sticker comes back to BlenderActivity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cyreno.changer.BlenderActivity;
import com.cyreno.changer.R;
import com.cyreno.changer.StickerListActivity;

public class StickerTabClickListener implements View.OnClickListener {
    public final BlenderActivity activity;

    public StickerTabClickListener(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stickerImage.setImageResource(R.drawable.sticker_press_01);
        activity.textImage.setImageResource(R.drawable.text_unpress_01);
        activity.blendImage.setImageResource(R.drawable.blend_unpress_01);
        activity.bgImage.setImageResource(R.drawable.bg_unpress_01);
        // Stickers are picked in a separate activity, while the background tab opens a fragment
        // inside BlenderActivity.
        Intent stickerlist = new Intent(activity, StickerListActivity.class);
        // Request code 888 must match the check in onActivityResult. AssetStickerItemClickListener
        // answers with RESULT_OK.
        activity.startActivityForResult(stickerlist, 888);
    }
}
