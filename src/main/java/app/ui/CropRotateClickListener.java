/*
 * Click handler that defers the rotation by posting a CropRotateTask to run 300 ms after the tap.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.cyreno.changer.CropActivity;

public class CropRotateClickListener implements View.OnClickListener {

    public final CropActivity cropActivity;

    public CropRotateClickListener(CropActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        // new Handler() binds to the calling thread's Looper, which here is the UI thread, so the
        // task also runs there.
        new Handler().postDelayed(new CropRotateTask(this), 300);
    }
}
