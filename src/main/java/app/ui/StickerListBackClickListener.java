/*
 * Click handler that sends a tap on the sticker list's back control to the activity's back
 * handling, the same as the system back key.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.StickerListActivity;

public class StickerListBackClickListener implements View.OnClickListener {

    public final StickerListActivity stickerListActivity;

    public StickerListBackClickListener(StickerListActivity stickerListActivity) {
        this.stickerListActivity = stickerListActivity;
    }

    @Override
    public void onClick(View v) {
        stickerListActivity.onBackPressed();
    }
}
