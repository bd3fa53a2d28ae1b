/*
 * Supplies the sticker tabs to a ViewPager. Position 0 builds the asset-based StickerFragment and
 * position 1 the network-based OnlineStickerFragment, each created new when the pager asks for it.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class StickerPagerAdapter extends FragmentStatePagerAdapter {
    public int NumOfTabs;

    public StickerPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        // The tab count is fixed when the adapter is built and is returned unchanged by getCount.
        this.NumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 have fragments. A NumOfTabs above 2 makes getItem return null.
        switch (position) {
            case 0:
                return new StickerFragment();
            case 1:
                return new OnlineStickerFragment();
            default:
                return null;
        }
    }


    @Override
    public int getCount() {
        return NumOfTabs;
    }
}
