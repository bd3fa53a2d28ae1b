/*
 * Seek bar listener that updates mosaicSize during the drag. Once the finger lifts, it derives
 * tile count and tile size and starts a BuildMosaicTask.
 */
package app.ui;

import android.widget.SeekBar;

import com.cyreno.changer.MosaicActivity;

public class MosaicSizeListener implements SeekBar.OnSeekBarChangeListener {

    public final MosaicActivity activity;

    public MosaicSizeListener(MosaicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Adding 5 gives a mosaic size of 5 at progress 0.
        activity.mosaicSize = progress + 5;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Integer math: mosaicSize 25 gives tileCount 10 and tileSize 100, and size 5 gives 5 and
        // 200.
        activity.tileCount = (activity.mosaicSize / 4) + 4;
        activity.tileSize = 1000 / activity.tileCount;
        activity.new BuildMosaicTask(null).execute(new Void[0]);
    }
}
