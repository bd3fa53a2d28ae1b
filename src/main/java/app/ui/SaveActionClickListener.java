/*
 * SaveActivity click handler that opens the activity's sticker fragment through
 * showStickerFragment.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.SaveActivity;

public class SaveActionClickListener implements View.OnClickListener {
    public final SaveActivity activity;

    public SaveActionClickListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showStickerFragment();

    }
}
