package com.cyreno.changer.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyreno.changer.R;

import app.changer.core.adapter.ImageListAdapter;
import app.changer.core.listener.CreationBackListener;
import app.changer.core.listener.GridItemClickListener;
import d.h.a.a.a.c.c_2;
import d.h.a.b.d_2;
import d.h.a.b.m.g_2;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of files previously saved to Download/<app_name>.
 */
public class CreationActivity extends AppCompatActivity {

    /**
     * Static, so it holds the last listing read by any instance.
     */
    public static File[] savedFiles;
    public final ArrayList<String> imagePaths;
    public TextView emptyText;
    public ImageView backButton;

    public CreationActivity() {
        this.imagePaths = new ArrayList<>();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_creation);
        getWindow().setBackgroundDrawable(null);

        emptyText = (TextView) findViewById(R.id.no_data);
        try {
            // Only the app-name string lookup is caught. A missing directory simply leaves the
            // list empty.
            File directory = new File(Environment.getExternalStorageDirectory(), "/Download/" + getResources().getString(R.string.app_name));
            if (directory.isDirectory()) {
                // listFiles returns null on an I/O error, which is checked below.
                savedFiles = directory.listFiles();

                if (savedFiles != null)
                    for (File absolutePath : savedFiles)
                        imagePaths.add(absolutePath.getAbsolutePath());

            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        d_2 imageLoader = d_2.c();
        d.h.a.b.e_2.b_2 configBuilder = new d.h.a.b.e_2.b_2(getApplicationContext());
        configBuilder.d(3);
        configBuilder.g = true;
        configBuilder.b(new c_2());
        configBuilder.c(g_2.LIFO);
        imageLoader.d(configBuilder.a());

        GridView gridview = (GridView) findViewById(R.id.mandreshwork);
        gridview.setAdapter(new ImageListAdapter(this, this.imagePaths));
        gridview.setOnItemClickListener(new GridItemClickListener(this));

        backButton = (ImageView) findViewById(R.id.btnback);
        backButton.setOnClickListener(new CreationBackListener(this));
    }

    public void onBackPressed() {
        finish();
    }

    public void onResume() {
        super.onResume();
        // The list is filled only in onCreate, so files saved after this screen opened are not
        // shown until it is recreated.
        if (imagePaths.size() > 0) {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }
}
