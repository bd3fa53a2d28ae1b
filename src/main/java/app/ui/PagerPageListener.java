package app.ui;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.cyreno.changer.CreationActivity;
import com.cyreno.changer.PagerActivity;
import com.cyreno.changer.R;

import java.io.File;

public class PagerPageListener implements ViewPager.e_2
{
    public final PagerActivity pagerActivity;

    public PagerPageListener(PagerActivity pagerActivity)
    {
        this.pagerActivity = pagerActivity;
    }

    @Override
    public void a(final int position)
    {
    }

    /**
     * Only this three-argument callback has a body. It rebinds the delete and share listeners on
     * every scroll step.
     */
    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels)
    {
        int currentPage = position;
        // position must be a valid index into CreationActivity.files.
        pagerActivity.cacheFile = new File(CreationActivity.files[currentPage].toString());
        ((ImageView) pagerActivity.findViewById(R.id.delete_icon)).setOnClickListener(new DeleteImageClickListener(this));
        pagerActivity.thumbnailView = (ImageView) pagerActivity.findViewById(R.id.share_icon);
        pagerActivity.thumbnailView.setOnClickListener(new ShareImageClickListener(this, currentPage));
    }

    @Override
    public void b(int position)
    {
    }

}
