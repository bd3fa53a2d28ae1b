/*
 * Links a seek bar to the transparency of the activity's shared display image. Each move
 * recomputes an alpha value and applies it with the ImageView method that suits the device's API
 * level.
 */
package app.ui;

import android.os.Build;
import android.widget.SeekBar;

import com.cyreno.changer.BlenderActivity;

public class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    public AlphaSeekListener(BlenderActivity activity) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // The alpha is inverted against borderSeekBar's maximum, not this bar's own maximum. With
        // a max of 255, progress 55 gives alpha 200, so more progress makes the image more
        // transparent.
        int alpha = BlenderActivity.borderSeekBar.getMax() - progress;

        // API 16 and lower use the older setAlpha(int), and newer levels use setImageAlpha.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            BlenderActivity.displayImage.setAlpha(alpha);
        } else {
            BlenderActivity.displayImage.setImageAlpha(alpha);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
