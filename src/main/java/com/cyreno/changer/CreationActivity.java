/*
 * Lists the files in the app's Download folder on external storage and shows them in a grid
 * through StringImageAdapter. The shared ImageLoader is configured before the adapter is set.
 * Paths are collected once in onCreate. onResume only shows or hides the empty-state text,
 * depending on whether any path was found.
 */
package com.cyreno.changer;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.CreationBackClickListener;
import app.ui.CreationItemClickListener;
import app.ui.StringImageAdapter;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

public class CreationActivity extends AppCompatActivity {

    /**
     * Static, so it keeps the last listing after this screen closes. It is null until a folder is
     * listed.
     */
    public static File[] savedFiles;
    public final ArrayList<String> imagePaths;
    public TextView emptyText;
    public ImageView backButton;

    public CreationActivity() {
        // Starts empty, so a missing folder gives a grid with no items.
        this.imagePaths = new ArrayList<>();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_creation);
        getWindow().setBackgroundDrawable(null);

        emptyText = (TextView) findViewById(R.id.no_data);
        try {
            // This is the same folder BlendTask writes to.
            File directory = new File(Environment.getExternalStorageDirectory(), "/Download/" + getResources().getString(R.string.app_name));
            if (directory.isDirectory()) {
                // listFiles returns null on an I/O error, which the check below handles. Every
                // entry is added, with no filter on file type.
                savedFiles = directory.listFiles();

                if (savedFiles != null)
                    for (File absolutePath : savedFiles)
                        imagePaths.add(absolutePath.getAbsolutePath());

            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(getApplicationContext());
        // Thread priority 3 is below the normal 5. LIFO serves the most recently requested images
        // first.
        configBuilder.threadPriority(3);
        configBuilder.denyCacheImageMultipleSizesInMemory();
        configBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
        imageLoader.init(configBuilder.build());

        GridView gridview = (GridView) findViewById(R.id.mandreshwork);
        // The adapter gets the same list, so the paths gathered above are what the grid shows.
        gridview.setAdapter(new StringImageAdapter(this, this.imagePaths));
        gridview.setOnItemClickListener(new CreationItemClickListener(this));

        backButton = (ImageView) findViewById(R.id.btnback);
        backButton.setOnClickListener(new CreationBackClickListener(this));
    }

    public void onBackPressed() {
        finish();
    }

    public void onResume() {
        super.onResume();
        // Shows the empty-state text only when no file path was collected.
        if (imagePaths.size() > 0) {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }
}
