/*
 * RecyclerView adapter for the downloadable sticker list. Binding loads each sticker's url into
 * its row with Glide while a progress bar shows, and gives the row a StickerItemClickListener for
 * that position. A click runs BitmapDownloadTask. Its onPreExecute shows a dialog on the UI
 * thread, doInBackground fetches and decodes the bitmap over HTTP, and onPostExecute hands the
 * result to AdConfig and closes the activity.
 */
package app.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cyreno.changer.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.cyreno.changer.StickerListActivity;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Each bind starts an image load and sets a click that downloads the sticker, stores it in
 * AdConfig.backgroundBitmap and finishes the activity.
 */
public class StickerListAdapter
        extends RecyclerView.Adapter {

    public StickerListActivity activity;
    public LayoutInflater inflater;
    /**
     * This is overwritten on every bind, so it holds the last row bound, not the row tapped.
     * Clicks use their own stored position instead.
     */
    public StickerItem selectedSticker;
    public ArrayList<StickerItem> stickers = new ArrayList<>();
    /**
     * Set by each task's onPreExecute and dismissed in onPostExecute. All tasks started from this
     * adapter share this one field.
     */
    public ProgressDialog progressDialog;

    public StickerListAdapter(StickerListActivity stickerListActivity, ArrayList<StickerItem> stickers) {
        activity =stickerListActivity;
        inflater = LayoutInflater.from(stickerListActivity);
        this.stickers = stickers;

        // Same options and configuration as StickerImageAdapter. The loader keeps the first
        // configuration it gets.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.showImageOnLoading(android.R.drawable.stat_sys_download);
        optionsBuilder.showImageForEmptyUri(android.R.drawable.ic_dialog_alert);
        optionsBuilder.showImageOnFail(android.R.drawable.stat_notify_error);
        optionsBuilder.considerExifParams(true);
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        optionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        optionsBuilder.build();

        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(stickerListActivity);
        configBuilder.threadPriority(3);
        configBuilder.denyCacheImageMultipleSizesInMemory();
        configBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
        configBuilder.defaultDisplayImageOptions(null);
        ImageLoaderConfiguration config = configBuilder.build();

        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerListViewHolder holder = (StickerListViewHolder) viewHolder;
        selectedSticker = stickers.get(position);
        // A recycled row may have hidden its bar during an earlier load, so the bar is shown again
        // before each new load.
        holder.progress.setVisibility(View.VISIBLE);
        RequestBuilder<Drawable> request = Glide.with(activity)
                .load(selectedSticker.getUrl());
        // Drop earlier listeners so only this one is notified
        request.listener(new StickerImageLoadListener(this, holder));
        request.into(holder.image);

       // A new listener is made on each bind, so a recycled row reports its current position.
       holder.itemView.setOnClickListener(new StickerItemClickListener(this, position));
    }

    @Override
    public StickerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so the layout's params are resolved against it.
        View convertView = inflater.inflate(R.layout.stickerlist_item, parent, false);
        return new StickerListViewHolder(convertView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (stickers != null) {
            return stickers.size();
        }
        return 0;
    }

    class BitmapDownloadTask extends AsyncTask{
        @Override
        public Object doInBackground(Object[] objects) {
            // execute was given a String[] as its varargs array, so objects is that same array and
            // the cast holds. Element 0 is the url.
            String url = ((String[])objects)[0];
            Bitmap b = null;
            try {
                // Firebase Performance wraps the connection so that its timing is recorded. It is
                // then used as a plain HttpURLConnection.
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // decodeStream returns null when the data is not an image, and an IOException also
                // leaves b null, so both cases reach onPostExecute as null.
                b = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
            } catch (IOException e) {
            }
            return  b;
        }

        @Override
        public void onPostExecute(Object o) {
            Bitmap bitmap = (Bitmap) o;
            super.onPostExecute(bitmap);
            // Runs on the UI thread. The activity finishes with -1 (RESULT_OK) and stores the
            // bitmap where the caller reads it; a failed download finishes with 0 (RESULT_CANCELED).
            AdConfig.backgroundBitmap = bitmap;
            activity.setResult(bitmap != null ? -1 : 0);
            activity.finish();
            // The dialog is dismissed after finish(). The check covers a dialog that is missing or
            // already closed.
            if (progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is built on the UI thread before doInBackground starts, and is kept in
            // the field so onPostExecute can close it.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle("Sticker Downloading");
            progressDialog.setMessage("Please Wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }
    }

    public class StickerListViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ProgressBar progress;

        public StickerListViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder, not on every bind.
            image = (ImageView)itemView.findViewById(R.id.mandreshsingle);
            progress = (ProgressBar)itemView.findViewById(R.id.mandreshsingleprogressBar);
        }
    }

}
