/*
 * Page listener for PagerActivity's image viewer. While pages scroll, it points the activity's
 * cacheFile at the saved file for the current position and rebinds the delete and share buttons to
 * that page.
 */
package app.ui;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.cyreno.changer.CreationActivity;
import com.cyreno.changer.PagerActivity;
import com.cyreno.changer.R;

import java.io.File;

public class PagerPageListener implements ViewPager.OnPageChangeListener
{
    public final PagerActivity pagerActivity;

    public PagerPageListener(PagerActivity pagerActivity)
    {
        this.pagerActivity = pagerActivity;
    }

    /**
     * This callback is empty; all page tracking happens in onPageScrolled.
     */
    @Override
    public void onPageSelected(final int position)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // During a swipe, position is the leftmost visible page. While moving from page 2 to page
        // 3 it stays 2 until page 3 fully settles.
        int currentPage = position;
        // position must be a valid index into CreationActivity.savedFiles.
        pagerActivity.cacheFile = new File(CreationActivity.savedFiles[currentPage].toString());
        ((ImageView) pagerActivity.findViewById(R.id.delete_icon)).setOnClickListener(new DeleteImageClickListener(this));
        // New click listeners are made on every scroll callback, so the share handler always holds
        // the latest page index.
        pagerActivity.thumbnailView = (ImageView) pagerActivity.findViewById(R.id.share_icon);
        pagerActivity.thumbnailView.setOnClickListener(new ShareImageClickListener(this, currentPage));
    }

    @Override
    public void onPageScrollStateChanged(int position)
    {
    }

}
