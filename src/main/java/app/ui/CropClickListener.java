/*
 * Click handler that asks the crop activity to apply its crop and move on to the eraser screen.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.CropActivity;

public class CropClickListener implements View.OnClickListener {

    public final CropActivity cropActivity;

    public CropClickListener(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        cropActivity.applyCropAndOpenEraser();
    }
}
