package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import b.y.a.a_2;

import java.util.List;

/**
 * List order is page order. Each page's view is the ImageView itself, added to and removed from
 * the container by position.
 */
public class ImagePagerAdapter extends a_2 {

    public List<ImageView> images;

    public ImagePagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int a() {
        return images.size();
    }

    @Override
    public Object a(ViewGroup container, int position) {
        ImageView image = images.get(position);
        container.addView(image);
        return image;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));
    }

    @Override
    public boolean a(View view, Object object) {
        // This holds because a(ViewGroup, int) returns the same ImageView it added.
        return view == object;
    }
}
