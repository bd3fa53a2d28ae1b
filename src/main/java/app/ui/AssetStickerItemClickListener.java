/*
 * Turns a tap on the sticker grid into the chosen sticker. The grid position picks a name from the
 * fragment's list, the asset is loaded from the sticker folder, and the bitmap goes back through
 * shared static fields before the list screen closes.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.cyreno.changer.StickerListActivity;

public class AssetStickerItemClickListener implements AdapterView.OnItemClickListener {//set click on gridviewitem
    public final StickerFragment fragment;

    public AssetStickerItemClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The position indexes straight into the name array, so the grid's items must be in the
        // same order as getStickerNames returns them.
        AdConfig.defaultText = StickerFragment.getStickerNames(fragment)[position];//set defaultSelectedSticker to clicked gridview image
        // Empty or null names are ignored, and the list stays open.
        if (AdConfig.defaultText != null && AdConfig.defaultText.length() > 0) {//load selected sticker from assets on gridview
            // loadAssetBitmap returns null on read failure, so backgroundBitmap may be set to
            // null.
            fragment.stickerBitmap = StickerFragment.loadAssetBitmap(fragment.getContext(), "sticker/" + AdConfig.defaultText);
            AdConfig.backgroundBitmap = fragment.stickerBitmap;//set sticker as a backgroundbitmao
            // StickerListActivity.instance must be set. RESULT_OK goes back with no data, and the
            // bitmap travels through AdConfig.
            StickerListActivity.instance.setResult(Activity.RESULT_OK);//return to the calling activity
            StickerListActivity.instance.finish();
        }
    }
}
