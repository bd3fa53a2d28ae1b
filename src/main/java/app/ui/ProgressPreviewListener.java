/*
 * Seek bar listener that blurs BlenderActivity's source bitmap by the bar's progress and shows the
 * result. It stores the radius it used in the display image's content description.
 */
package app.ui;

import android.widget.SeekBar;
import android.widget.Toast;

import com.cyreno.changer.BlenderActivity;

import app.util.ImageUtils;

public class ProgressPreviewListener implements SeekBar.OnSeekBarChangeListener {
    public final BlenderActivity activity;

    public ProgressPreviewListener(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 still blurs, with radius 1. For example, progress 0 stores "1" and progress 7
        // stores "7".
        if (progress == 0) {
            BlenderActivity.displayImage.setImageBitmap(ImageUtils.blur(BlenderActivity.sourceBitmap, 1));
            BlenderActivity.displayImage.setContentDescription("1");
        } else if (BlenderActivity.sourceBitmap != null) {
            BlenderActivity.opacitySeekBar.setEnabled(true);
            BlenderActivity.displayImage.setImageBitmap(ImageUtils.blur(BlenderActivity.sourceBitmap, progress));
            BlenderActivity.displayImage.setContentDescription("" + progress);
        } else {
            BlenderActivity.opacitySeekBar.setEnabled(false);
            Toast.makeText(activity.getApplicationContext(),
                    "Please touch on image first.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
