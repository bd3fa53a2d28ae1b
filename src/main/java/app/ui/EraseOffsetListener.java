/*
 * Seek bar listener that sends each progress change to the shared static LogicView as an offset
 * and redraws it. It does nothing while no LogicView exists.
 */
package app.ui;

import android.widget.SeekBar;

import com.cyreno.changer.EraseActivity;

public class EraseOffsetListener implements SeekBar.OnSeekBarChangeListener {

    public EraseOffsetListener(EraseActivity activity) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (EraseActivity.logicView != null) {
            // Shifts progress so that 150 maps to zero: progress 150 gives offset 0, and 100 gives
            // -50.
            EraseActivity.logicView.setOffset(progress - 150);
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
