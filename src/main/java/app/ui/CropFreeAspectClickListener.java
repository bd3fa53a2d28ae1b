/*
 * Click handler that releases the crop view's aspect lock by passing false, the counterpart of
 * CropFixedAspectClickListener.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.CropActivity;

public class CropFreeAspectClickListener implements View.OnClickListener {

    public final CropActivity cropActivity;

    public CropFreeAspectClickListener(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        cropActivity.cropImageView.setFixedAspectRatio(false);
    }
}
