package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.cyreno.changer.StickerListActivity;
import com.google.android.material.tabs.TabLayout;

public class StickerTabListener implements TabLayout.c_2 {

    public final ViewPager pager;

    /**
     * The activity argument is not stored. Only the pager is used.
     */
    public StickerTabListener(StickerListActivity stickerListActivity, ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void a(TabLayout.f_2 tab) {

    }

    @Override
    public void b(TabLayout.f_2 tab) {
        // Switches the pager to the page numbered by the tab's d field.
        pager.setCurrentItem(tab.d);
    }

    @Override
    public void c(TabLayout.f_2 tab) {

    }
}
