/*
 * Click handler bound to one list position that copies that sticker's url into AdConfig.adName and
 * starts the adapter's download task with it.
 */
package app.ui;

import android.view.View;

public class StickerItemClickListener implements View.OnClickListener {

    public final StickerListAdapter adapter;
    public final int position;

    public StickerItemClickListener(StickerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AdConfig.adName = adapter.stickers.get(position).url;
        // The inner-class syntax creates the task on this adapter, so it shares the adapter's
        // activity and dialog field.
        adapter.new BitmapDownloadTask().execute(new String[]{AdConfig.adName});
    }
}
