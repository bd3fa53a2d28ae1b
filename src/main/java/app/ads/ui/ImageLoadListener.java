package app.ads.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import d.e.a.c.b.A;
import d.e.a.g.a.h_2;
import d.e.a.g.e_2;

/**
 * Hides the holder's spinner only in the overload that receives a resource. Both overloads return
 * false.
 */
public class ImageLoadListener implements e_2 {

    public final AdsAdapter.AdViewHolder holder;

    public ImageLoadListener(AdsAdapter adapter, AdsAdapter.AdViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public boolean a(A e, Object model, h_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, h_2 target, d.e.a.c.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
