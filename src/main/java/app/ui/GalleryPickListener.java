/*
 * Marks the gallery icon as pressed and the text, opacity and size icons as unpressed. It hides
 * all four tool panels, then starts an image pick from external media with request code 1.
 */
package app.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.cyreno.changer.MosaicActivity;
import com.cyreno.changer.R;

public class GalleryPickListener implements View.OnClickListener {
    public final MosaicActivity activity;

    public GalleryPickListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.textImage.setImageResource(R.drawable.text_unpress_01);
        activity.pickImage.setImageResource(R.drawable.gallery_press_01);
        activity.opacityImage.setImageResource(R.drawable.opacity_unpress_01);
        activity.sizeImage.setImageResource(R.drawable.size_unpress_01);

        // The checks act only on a visible layout, so a GONE layout stays GONE instead of becoming
        // INVISIBLE.
        if (activity.textSeekBarLayout.getVisibility() == View.VISIBLE) {
            activity.textSeekBarLayout.setVisibility(View.INVISIBLE);
        }

        if (activity.seekBarLayout.getVisibility() == View.VISIBLE) {
            activity.seekBarLayout.setVisibility(View.INVISIBLE);
        }

        activity.opacityLayout.setVisibility(View.INVISIBLE);
        activity.sizeLayout.setVisibility(View.INVISIBLE);

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image returns through the activity's onActivityResult with request code 1, so
        // this code must match the result handler.
        activity.startActivityForResult(intent, 1);

    }


}
