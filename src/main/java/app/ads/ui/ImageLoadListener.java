/*
 * Glide request listener tied to one AdsAdapter cell: once the image is ready, it hides that
 * cell's progress bar. Both callbacks return false, so Glide still sets the image into the target,
 * or handles the failure itself. When loading fails, the progress bar stays visible.
 */
package app.ads.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener {

    public final AdsAdapter.AdViewHolder holder;

    public ImageLoadListener(AdsAdapter adapter, AdsAdapter.AdViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
