/*
 * Sets the static instance and creates an InterstitialAdHelper on the application context. It then
 * builds two tabs and a pager whose adapter is sized by the tab count, and links pager swipes to
 * tab selection. The back and more buttons get their own listeners holding the activity.
 */
package com.cyreno.changer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ui.InterstitialAdHelper;
import app.ui.StickerListBackClickListener;
import app.ui.StickerListMoreClickListener;
import app.ui.StickerPagerAdapter;
import app.ui.StickerTabListener;

/**
 * Sticker chooser: an offline tab (assets/sticker) and an online tab (AdConfig.stickerListUrl)
 * over a pager. A picked sticker goes back to the caller in AdConfig.backgroundBitmap with
 * RESULT_OK.
 */
public class StickerListActivity extends AppCompatActivity {

    /** The sticker fragments and adapters reach the screen through this. */
    public static StickerListActivity instance;
    public InterstitialAdHelper stickerLoader;

    /**
     * Static accessor so code holding the activity can reach its stickerLoader.
     */
    public static InterstitialAdHelper getStickerLoader(StickerListActivity activity) {
        return activity.stickerLoader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_list);
        // Points to the most recently created activity, even after it finishes, until another
        // onCreate replaces it.
        instance = this;
        stickerLoader = new InterstitialAdHelper(getApplicationContext());

        TabLayout tabLayout = findViewById(R.id.sticker_tabs);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.sticker_tab_offline));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.sticker_tab_online));
        ViewPager pager = findViewById(R.id.sticker_pager);
        // Tabs are added first, so getTabCount() returns 2 and the adapter gets one page per tab.
        pager.setAdapter(new StickerPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // Pager swipes select the matching tab; StickerTabListener receives the pager for tab
        // taps.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new StickerTabListener(this, pager));

        findViewById(R.id.sticker_back).setOnClickListener(new StickerListBackClickListener(this));
        findViewById(R.id.sticker_more).setOnClickListener(new StickerListMoreClickListener(this));
    }
}
