package app.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.cyreno.changer.R;
import com.cyreno.changer.StickerListActivity;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Each bind starts an image load and sets a click that downloads the sticker, stores it in
 * AdConfig.cachedBitmap and finishes the activity.
 */
public class StickerListAdapter
        extends RecyclerView.a_2 {

    public StickerListActivity activity;
    public LayoutInflater inflater;
    public StickerItem selectedSticker;
    public ArrayList<StickerItem> stickers = new ArrayList<>();
    public ProgressDialog progressDialog;

    public StickerListAdapter(StickerListActivity stickerListActivity, ArrayList<StickerItem> stickers) {
        activity =stickerListActivity;
        inflater = LayoutInflater.from(stickerListActivity);
        this.stickers = stickers;

        // Same options and configuration as StickerImageAdapter. Constructing either adapter
        // reapplies them.
        d.i.a.b.d_2.a_2 optionsBuilder = new d.i.a.b.d_2.a_2();
        optionsBuilder.h = true;
        optionsBuilder.i = true;
        optionsBuilder.a = android.R.drawable.stat_sys_download;
        optionsBuilder.b = android.R.drawable.ic_dialog_alert;
        optionsBuilder.c = android.R.drawable.stat_notify_error;
        optionsBuilder.m = true;
        optionsBuilder.a(Bitmap.Config.RGB_565);
        optionsBuilder.j = d.i.a.b.a.d_2.EXACTLY_STRETCHED;
        optionsBuilder.a();

        d.i.a.b.g_2.a_2 configBuilder = new d.i.a.b.g_2.a_2(stickerListActivity);
        configBuilder.a(3);
        configBuilder.m = true;
        configBuilder.a(new d.i.a.a.a.b.c_2());
        configBuilder.a(d.i.a.b.a.g_2.LIFO);
        configBuilder.w = null;
        d.i.a.b.g_2 config = configBuilder.a();

        d.i.a.b.e_2.a().a(config);
    }

    @Override
    public void b(RecyclerView.v viewHolder, int position) {
        StickerListViewHolder holder = (StickerListViewHolder) viewHolder;
        // selectedSticker is the last bound row, not the tapped one. The click listener looks its
        // sticker up by position instead.
        selectedSticker = stickers.get(position);
        // The spinner is shown before each load, and StickerImageLoadListener hides it on success.
        holder.progress.setVisibility(View.VISIBLE);
        d.e.a.k request = d.e.a.c_2.c(activity)
                .a(activity)
                .a(selectedSticker.getUrl());
        // Drop earlier listeners so only this one is notified
        request.G = null;
        request.a(new StickerImageLoadListener(this, holder));
        request.a(holder.image);

       holder.b_4.setOnClickListener(new StickerItemClickListener(this, position));
    }

    @Override
    public StickerListViewHolder b(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.stickerlist_item, parent, false);
        return new StickerListViewHolder(convertView);
    }

    @Override
    public int a() {
        // A null list counts as empty.
        if (stickers != null) {
            return stickers.size();
        }
        return 0;
    }

    class BitmapDownloadTask extends AsyncTask{
        @Override
        public Object doInBackground(Object[] objects) {
            // Only the first string is used. The result stays null if an IOException occurs.
            String url = ((String[])objects)[0];
            Bitmap b = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                b = BitmapFactory.decodeStream(input);
            } catch (IOException e) {
            }
            return  b;
        }

        @Override
        public void onPostExecute(Object o) {
            Bitmap bitmap = (Bitmap) o;
            super.onPostExecute(bitmap);
            // Runs on the UI thread. The activity finishes with -1 (RESULT_OK) and stores the
            // bitmap even when it is null.
            AdConfig.cachedBitmap = bitmap;
            activity.setResult(-1);
            activity.finish();
            // Dismissal comes after finish() and is skipped if the dialog is no longer showing.
            if (progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Each download replaces this field, so only the latest dialog can be dismissed here.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle("Sticker Downloading");
            progressDialog.setMessage("Please Wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }
    }

    public class StickerListViewHolder extends RecyclerView.v {
        public ImageView image;
        public ProgressBar progress;

        public StickerListViewHolder(View itemView) {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.mandreshsingle);
            progress = (ProgressBar)itemView.findViewById(R.id.mandreshsingleprogressBar);
        }
    }

}
