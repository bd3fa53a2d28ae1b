/*
 * ViewPager adapter whose pages come from a list of ImageViews. Each page object is the ImageView
 * itself, which is added to the container on instantiate and removed on destroy.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    public List<ImageView> images;

    public ImagePagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        // The count follows the list size at each call, so after the list changes the pager must
        // be told through notifyDataSetChanged.
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are reused rather than built, so a page's view has to be detached by destroyItem
        // before the pager asks for that page again.
        ImageView image = images.get(position);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the same ImageView it added.
        return view == object;
    }
}
