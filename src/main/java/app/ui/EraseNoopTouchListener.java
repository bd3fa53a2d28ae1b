/*
 * Touch listener that returns false for every event, so it never consumes a touch and the view's
 * own handling still runs.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cyreno.changer.EraseActivity;

public class EraseNoopTouchListener implements View.OnTouchListener {

    public EraseNoopTouchListener(EraseActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
