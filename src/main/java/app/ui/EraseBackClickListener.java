/*
 * Click handler that forwards to the activity's onBackPressed, so the button acts like the system
 * back key.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.EraseActivity;

public class EraseBackClickListener implements View.OnClickListener {

    public final EraseActivity activity;

    public EraseBackClickListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
