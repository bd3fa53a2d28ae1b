/*
 * Click handler that locks the crop view to a fixed aspect ratio. CropFreeAspectClickListener sets
 * the same flag back to false.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.CropActivity;

public class CropFixedAspectClickListener implements View.OnClickListener {

    public final CropActivity cropActivity;

    public CropFixedAspectClickListener(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        cropActivity.cropImageView.setFixedAspectRatio(true);
    }
}
