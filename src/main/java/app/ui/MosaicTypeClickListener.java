/*
 * Click handler that shows the text tool as pressed and resets the gallery, opacity and size icons
 * to their unpressed images. It then opens TypeActivity for a result; the result comes back to the
 * activity's onActivityResult under request code 125.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cyreno.changer.MosaicActivity;
import com.cyreno.changer.R;
import com.cyreno.changer.TypeActivity;

public class MosaicTypeClickListener implements View.OnClickListener {

    public final MosaicActivity activity;

    public MosaicTypeClickListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textImage.setImageResource(R.drawable.text_press_01);
        activity.pickImage.setImageResource(R.drawable.gallery_unpress_01);
        activity.opacityImage.setImageResource(R.drawable.opacity_unpress_01);
        activity.sizeImage.setImageResource(R.drawable.size_unpress_01);
        activity.startActivityForResult(
                new Intent(activity, TypeActivity.class), 125);
    }
}
