/*
 * Seek bar listener that sends each progress change to the shared static LogicView as a radius and
 * redraws it. It does nothing while no LogicView exists.
 */
package app.ui;

import android.widget.SeekBar;

import com.cyreno.changer.EraseActivity;

public class EraseRadiusListener implements SeekBar.OnSeekBarChangeListener {

    public EraseRadiusListener(EraseActivity activity) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (EraseActivity.logicView != null) {
            // Progress 0 gives radius 2, and progress 20 gives radius 22.
            EraseActivity.logicView.setRadius(progress + 2);
            EraseActivity.logicView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
