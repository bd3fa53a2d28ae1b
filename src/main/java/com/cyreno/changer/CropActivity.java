/*
 * Shows the first photo passed in the launching intent in a crop view and hands the cropped result
 * to the eraser screen. onCreate reads the scrapbook flag and the parallel photo id and
 * orientation arrays from the extras, loads index 0 through ImageLoader, and wires the done, back,
 * free-size, square and rotate controls to listener classes that each take this activity.
 * applyCropAndOpenEraser passes the crop through the static AdConfig.cachedBitmap rather than the
 * intent, and EraseActivity.importImage reads it from there.
 */
package com.cyreno.changer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.andexert.library.RippleView;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.ui.AdConfig;
import app.ui.CropBackClickListener;
import app.ui.CropClickListener;
import app.ui.CropFixedAspectClickListener;
import app.ui.CropFreeAspectClickListener;
import app.ui.CropRotateClickListener;
import app.ui.image.ImageLoader;
import app.util.ImageUtils;

public class CropActivity extends Activity {

    public LinearLayout doneButton, backButton;
    public CropImageView cropImageView;
    public int cropCounter = 0;
    public RippleView freeSizeButton;
    public RippleView squareButton;
    public RippleView rotateButton;

    /**
     * Read from the is_scrap_book extra with a default of false, then passed on to ImageLoader.
     */
    public boolean isScrapBook = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        // On API 21 and later the window draws its own status bar background in the app colour;
        // older releases keep the default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbarcolor));
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        getIntent().getData();

        // The extras must hold both arrays with at least one entry each, or this line or the index
        // 0 reads throw; entries after the first are ignored.
        Bundle bundle = getIntent().getExtras();
        isScrapBook = bundle.getBoolean("is_scrap_book", false);
        long[] id = bundle.getLongArray("photo_id_list");
        int[] orientation = bundle.getIntArray("photo_orientation_list");
        Bitmap bm = ImageLoader.loadBitmap(this, id[0], orientation[0], 1500, isScrapBook);


        doneButton = (LinearLayout) findViewById(R.id.btn_done);
        backButton = (LinearLayout) findViewById(R.id.btn_back);

        freeSizeButton = (RippleView) findViewById(R.id.free_size);
        squareButton = (RippleView) findViewById(R.id.square);
        rotateButton = (RippleView) findViewById(R.id.rotate);
        int mainLayoutHeight1 = displayMetrics.heightPixels;

        int screenHeight = mainLayoutHeight1 - ImageUtils.dpToPx(this, 50);
        int screenWidth = displayMetrics.widthPixels;

        cropImageView = (CropImageView) findViewById(R.id.cropimage);
        // Cropping starts with a free aspect ratio.
        cropImageView.setFixedAspectRatio(false);
        cropImageView.setImageBitmap(bm);

        doneButton.setOnClickListener(new CropClickListener(this));
        backButton.setOnClickListener(new CropBackClickListener(this));
        freeSizeButton.setOnClickListener(new CropFreeAspectClickListener(this));
        squareButton.setOnClickListener(new CropFixedAspectClickListener(this));
        rotateButton.setOnClickListener(new CropRotateClickListener(this));

    }

    /**
     * Crops with the view's current selection and stores the result in the shared static slot
     * before starting EraseActivity, whose importImage copies it into bmOriginal; this method does
     * not finish the crop screen.
     */
    public void applyCropAndOpenEraser() {
        AdConfig.cachedBitmap = cropImageView.getCroppedImage();
        Intent intent = new Intent(CropActivity.this, EraseActivity.class);
        startActivity(intent);

    }


}
