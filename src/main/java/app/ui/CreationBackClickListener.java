/*
 * Click handler that forwards a tap to the creation screen's back handling, so this button acts
 * like the system back key.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.CreationActivity;

public class CreationBackClickListener implements View.OnClickListener {

    public final CreationActivity creationActivity;

    public CreationBackClickListener(CreationActivity creationActivity) {
        this.creationActivity = creationActivity;
    }

    @Override
    public void onClick(View v) {
        creationActivity.onBackPressed();
    }
}
