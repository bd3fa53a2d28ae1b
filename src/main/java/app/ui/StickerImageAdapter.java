package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyreno.changer.R;

import java.util.ArrayList;

public class StickerImageAdapter extends BaseAdapter {

    public ArrayList<String> urls = new ArrayList<>();

    public LayoutInflater inflater;

    /**
     * Each instance rebuilds these options and applies the configuration through d.i.a.b.e_2.a(),
     * so the most recently constructed adapter sets it.
     */
    public StickerImageAdapter(Context context, ArrayList<String> urls) {
        this.urls = urls;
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

        d.i.a.b.g_2.a_2 configBuilder = new d.i.a.b.g_2.a_2(context);
        configBuilder.a(3);
        configBuilder.m = true;
        configBuilder.a(new d.i.a.a.a.b.c_2());
        configBuilder.a(d.i.a.b.a.g_2.LIFO);
        configBuilder.w = null;
        d.i.a.b.g_2 config = configBuilder.a();

        d.i.a.b.e_2.a().a(config);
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
        // A holder is inflated and tagged only for new views. Recycled views reuse the tagged
        // holder.
        if (convertView == null) {
            holder = new StickerViewHolder();
            convertView = inflater.inflate(R.layout.sticker_item, null);

            holder.stickerImage = (ImageView) convertView
                    .findViewById(R.id.stickeritem);
            convertView.setTag(holder);
        } else {
            holder = (StickerViewHolder) convertView
                    .getTag();
        }
        d.i.a.b.e_2.a()
                .a("assets://sticker/" + urls.get(position), holder.stickerImage);
        return convertView;
    }
}
