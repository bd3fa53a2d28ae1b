/*
 * Click handler that passes a tap on the crop screen's back control to the activity's own back
 * handling.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.CropActivity;

public class CropBackClickListener implements View.OnClickListener {

    public final CropActivity cropActivity;

    public CropBackClickListener(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        cropActivity.onBackPressed();
    }
}
