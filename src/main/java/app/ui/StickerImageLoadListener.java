/*
 * Glide listener tied to one sticker row. It hides that row's progress bar when the image arrives
 * and leaves the bar showing when the load fails. The adapter argument is not kept.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerImageLoadListener implements RequestListener<Drawable> {

    public final StickerListAdapter.StickerListViewHolder holder;

    public StickerImageLoadListener(StickerListAdapter stickerListAdapter, StickerListAdapter.StickerListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                        boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        // Returning false lets Glide still place the drawable into the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target,
                        boolean isFirstResource) {
        // Returning false passes the failure on to Glide's normal error handling.
        return false;
    }
}
