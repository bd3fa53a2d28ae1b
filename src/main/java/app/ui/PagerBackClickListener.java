/*
 * Click handler that forwards to the activity's onBackPressed, so the button acts like the system
 * back key.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.PagerActivity;

public class PagerBackClickListener implements View.OnClickListener {

    public final PagerActivity activity;

    public PagerBackClickListener(PagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
