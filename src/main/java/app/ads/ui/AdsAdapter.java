/*
 * Shows ad items as image cells in a RecyclerView. Each cell loads its item's image with Glide,
 * and ImageLoadListener hides the cell's progress bar once the image is ready. A click on a cell
 * goes to ItemClickListener along with the cell's position. The list passed to the constructor is
 * held directly, so items added to it elsewhere change what the adapter reports.
 */
package app.ads.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.model.AdItem;

import com.cyreno.changer.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class AdsAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<AdItem> items = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Overwritten on every bind, so this holds whichever item was bound last, not a selected one.
     */
    public AdItem currentItem;

    public AdsAdapter(Context context, ArrayList<AdItem> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = data;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate the same layout, so every view type gets the same cell.
        if (viewType != 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_itms, parent, false);
            return new AdViewHolder(view);
        } else {
            return new AdViewHolder(inflater.inflate(R.layout.ads_itms, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdViewHolder viewHolder = (AdViewHolder) holder;
        currentItem = items.get(position);

        RequestBuilder requestBuilder = Glide.with(context).load(currentItem.imageUrl);
        ImageLoadListener imageLoadListener = new ImageLoadListener(this, viewHolder);
        // Any listener already on the builder is cleared before ImageLoadListener is added, so
        // that listener is the only one for this load.
        requestBuilder.listener(null);
        requestBuilder.addListener(imageLoadListener);
        requestBuilder.into(viewHolder.imageView);

        // The position is fixed at bind time; on click the listener reads that index from items.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ProgressBar progressBar;

        public AdViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar);
            imageView = v.findViewById(R.id.single_item);
        }
    }

}
