package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyreno.changer.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class StickerImageAdapter extends BaseAdapter {

    /**
     * Holds file names relative to the sticker folder in assets. The constructor replaces this
     * list with the caller's own, so changes made to that list show up once the adapter is
     * notified.
     */
    public ArrayList<String> urls = new ArrayList<>();

    public LayoutInflater inflater;

    /**
     * Each instance rebuilds these options and passes the configuration to ImageLoader.getInstance(),
     * which keeps the first one it was given.
     */
    public StickerImageAdapter(Context context, ArrayList<String> urls) {
        this.urls = urls;
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        // The three placeholders cover loading, an empty uri and a failed decode, and all three
        // are system drawables.
        optionsBuilder.showImageOnLoading(android.R.drawable.stat_sys_download);
        optionsBuilder.showImageForEmptyUri(android.R.drawable.ic_dialog_alert);
        optionsBuilder.showImageOnFail(android.R.drawable.stat_notify_error);
        optionsBuilder.considerExifParams(true);
        // RGB_565 uses 2 bytes per pixel instead of 4, which halves the memory per bitmap but
        // drops the alpha channel.
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        optionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        optionsBuilder.build();

        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
        // Loader threads run at priority 3, below the default Thread.NORM_PRIORITY of 5.
        configBuilder.threadPriority(3);
        configBuilder.denyCacheImageMultipleSizesInMemory();
        configBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // LIFO serves the most recent request first, so cells just scrolled into view load before
        // cells already scrolled past.
        configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
        configBuilder.defaultDisplayImageOptions(null);
        ImageLoaderConfiguration config = configBuilder.build();

        ImageLoader.getInstance().init(config);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    class StickerViewHolder {
        public ImageView stickerImage;
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StickerViewHolder holder;
        if (convertView == null) {
            holder = new StickerViewHolder();
            // A view is inflated only when no recycled view is offered. The holder is stored as
            // the tag so recycled cells skip findViewById.
            convertView = inflater.inflate(R.layout.sticker_item, null);

            holder.stickerImage = (ImageView) convertView
                    .findViewById(R.id.stickeritem);
            convertView.setTag(holder);
        } else {
            holder = (StickerViewHolder) convertView
                    .getTag();
        }
        ImageLoader.getInstance()
                .displayImage("assets://sticker/" + urls.get(position), holder.stickerImage);
        return convertView;
    }
}
