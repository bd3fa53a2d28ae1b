/*
 * Tab listener that keeps a ViewPager in step with a TabLayout. Only selection acts: unselect and
 * reselect do nothing, and the activity argument is not kept.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.cyreno.changer.StickerListActivity;
import com.google.android.material.tabs.TabLayout;

public class StickerTabListener implements TabLayout.OnTabSelectedListener {

    /**
     * The tabs and the pager pages must be in the same order, because tab index N selects page N.
     */
    public final ViewPager pager;

    public StickerTabListener(StickerListActivity stickerListActivity, ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Switches the pager to the page numbered by the tab's position.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
