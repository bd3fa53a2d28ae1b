/*
 * List adapter that shows each font file name in a row styled with that font. It loads each
 * typeface from the app's assets by joining fontPrefix and the item name, and recycles rows
 * through a ViewHolder kept in each row's tag.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyreno.changer.R;

public class FontListAdapter extends ArrayAdapter {
    public Context context;
    public int layoutId;
    public String[] items;
    /**
     * Asset path placed before each item name. For example, the prefix "fonts/" and the item
     * "a.ttf" load "fonts/a.ttf".
     */
    public String fontPrefix;

    public FontListAdapter(Context context, int resourceId, String[] items, String fontPrefix) {
        super(context, resourceId, items);
        layoutId = resourceId;
        this.context = context;
        this.items = items;
        this.context.getAssets();
        this.fontPrefix = fontPrefix;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View _row = convertView;
        ViewHolder holder;
        if (_row == null) {
            // The context must be an Activity, because its layout inflater is taken through a
            // cast; any other Context type throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            _row = inflater.inflate(layoutId, parent, false);
            holder = new ViewHolder();
            holder.textView = _row.findViewById(R.id.txtdemo);
            _row.setTag(holder);
        } else {
            // A recycled row already carries its holder, so the view lookup by id is skipped.
            holder = (ViewHolder) _row.getTag();
        }
        try {
            holder.textView
                    .setTypeface(Typeface.createFromAsset(context.getAssets(), fontPrefix + items[position]));
            // The full asset path is stored as the TextView's tag, so code that holds the view can
            // tell which font it shows.
            holder.textView.setTag(fontPrefix + items[position]);
        } catch (Exception e) {
            // A font that fails to load is only logged. The row keeps the typeface it had before,
            // which for a recycled row is another item's font.
            e.printStackTrace();
        }
        return _row;
    }

    static class ViewHolder {
        public TextView textView;
    }

}
