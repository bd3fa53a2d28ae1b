/*
 * Gives a SaveActivity button the same behavior as the system back key by calling onBackPressed.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.SaveActivity;

public class SaveBackClickListener implements View.OnClickListener {
    public final SaveActivity activity;

    public SaveBackClickListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
