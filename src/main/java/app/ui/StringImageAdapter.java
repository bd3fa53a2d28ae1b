/*
 * Grid adapter that shows image files by path, each cell a 110 by 110 thumbnail decoded from disk
 * in getView. The count comes from the static sharedItems list, while items and thumbnails come
 * from the instance list. The two-argument constructor makes these the same list.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyreno.changer.R;

import java.util.ArrayList;

public class StringImageAdapter extends BaseAdapter {

    /**
     * Each two-argument construction replaces this list, so the most recently built adapter sets
     * the count for every instance.
     */
    public static ArrayList<String> sharedItems = new ArrayList<>();

    public LayoutInflater inflater;

    public ArrayList<String> items = new ArrayList<>();

    /**
     * This constructor sets no inflater and leaves items empty. getView relies on the inflater set
     * by the other constructor.
     */
    public StringImageAdapter(Context context) {
    }

    class GridViewHolder {
        public ImageView thumbnail;
    }

    @Override
    public int getCount() {
        return sharedItems.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public StringImageAdapter(Context context, ArrayList<String> imageNames) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = imageNames;
        sharedItems = items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            holder = new GridViewHolder();
            convertView = inflater.inflate(R.layout.creation_adapteritemgrid, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.item_List);
            convertView.setTag(holder);
        }
        else {
            holder = (GridViewHolder) convertView.getTag();
        }
        // The whole file is decoded on every getView call, then scaled and center-cropped to 110
        // by 110 pixels by ThumbnailUtils.
        Bitmap tempBitmap = BitmapFactory.decodeFile(items.get(position));
        holder.thumbnail.setImageBitmap(ThumbnailUtils.extractThumbnail(tempBitmap, 110, 110));
        return convertView;
    }
}
