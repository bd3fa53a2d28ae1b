/*
 * Seek bar listener that ignores changes during the drag. Only when the finger lifts does it set
 * the LogicView threshold and call applyThreshold, so that pass runs once per drag instead of once
 * per step.
 */
package app.ui;

import android.widget.SeekBar;

import com.cyreno.changer.EraseActivity;

public class EraseThresholdListener implements SeekBar.OnSeekBarChangeListener {

    public EraseThresholdListener(EraseActivity activity) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (EraseActivity.logicView != null) {
            // Threshold is progress plus 10: progress 0 gives 10, and 50 gives 60.
            EraseActivity.logicView.setThreshold(seekBar.getProgress() + 10);
            EraseActivity.logicView.applyThreshold();
        }
    }
}
