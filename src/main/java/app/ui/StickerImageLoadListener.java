package app.ui;

import android.view.View;

import d.e.a.c.a_2;
import d.e.a.c.b.A;
import d.e.a.g.a.h_2;
import d.e.a.g.e_2;

public class StickerImageLoadListener implements e_2 {

    public final StickerListAdapter.StickerListViewHolder holder;

    /**
     * The adapter argument is not stored.
     */
    public StickerImageLoadListener(StickerListAdapter stickerListAdapter, StickerListAdapter.StickerListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(Object resource, Object model, h_2 target, a_2 dataSource,
                        boolean isFirstResource) {
        // The row's spinner is hidden only on success. On failure it stays visible.
        holder.progress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(A glideException, Object model, h_2 target,
                        boolean isFirstResource) {
        return false;
    }
}
