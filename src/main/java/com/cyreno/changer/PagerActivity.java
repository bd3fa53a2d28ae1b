package com.cyreno.changer;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ui.AdConfig;
import app.ui.ImagePagerAdapter;
import app.ui.PagerBackClickListener;
import app.ui.PagerPageListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-size pages of the files CreationActivity listed, opened at the tapped one (AdConfig.adCount).
 */
public class PagerActivity extends AppCompatActivity {

    public File cacheFile;
    public Context context;
    public ImageView thumbnailView;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pager);
        context = this;

        List<ImageView> images = new ArrayList<>();
        // Views are made up front in list order, so page i shows savedFiles entry i, and the start
        // index must be counted the same way.
        for (File file : CreationActivity.savedFiles) {
            ImageView image = new ImageView(this);
            ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), image);
            images.add(image);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new ImagePagerAdapter(images));
        viewPager.addOnPageChangeListener(new PagerPageListener(this));
        viewPager.setCurrentItem(AdConfig.adCount);

        findViewById(R.id.pager_back).setOnClickListener(new PagerBackClickListener(this));
    }
}
