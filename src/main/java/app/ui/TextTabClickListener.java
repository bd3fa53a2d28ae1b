/*
 * Highlights the text tab, resets the other three tab icons, and opens TypeActivity for a result.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cyreno.changer.BlenderActivity;
import com.cyreno.changer.R;
import com.cyreno.changer.TypeActivity;

public class TextTabClickListener implements View.OnClickListener {
    public final BlenderActivity activity;

    public TextTabClickListener(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textImage.setImageResource(R.drawable.text_press_01);
        activity.stickerImage.setImageResource(R.drawable.sticker_unpress_01);
        activity.blendImage.setImageResource(R.drawable.blend_unpress_01);
        activity.bgImage.setImageResource(R.drawable.bg_unpress_01);
        Intent type = new Intent(activity, TypeActivity.class);
        // TypeActivity's result returns to BlenderActivity's onActivityResult with request code
        // 125, which sets it apart from the sticker tab's code 888.
        activity.startActivityForResult(type, 125);
    }
}
