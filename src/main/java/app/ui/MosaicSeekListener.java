/*
 * Maps the opacity seek bar to the main image's alpha and stores the value on the activity, where
 * the size listener reapplies it.
 */
package app.ui;

import android.widget.SeekBar;

import com.cyreno.changer.MosaicActivity;

public class MosaicSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MosaicActivity activity;

    public MosaicSeekListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is divided by 255, so 128 gives about 0.502 and 255 gives 1.0.
        activity.imageAlpha = ((float) progress) / 255.0f;
        activity.mainImage.setAlpha(activity.imageAlpha);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
