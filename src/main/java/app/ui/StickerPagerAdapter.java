package app.ui;

import androidx.fragment.app.Fragment;

public class StickerPagerAdapter extends b.m.a.w {
    public int NumOfTabs;

    public StickerPagerAdapter(b.m.a.l fm, int NumOfTabs) {
        super(fm);
        this.NumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment c(int position) {
        // Only positions 0 and 1 have fragments. A NumOfTabs above 2 makes c return null.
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
    public int a() {
        return NumOfTabs;
    }
}
