/*
 * Loads the image file whose path arrives in the SELECTED_PHOTOS extra into a CropImageView,
 * starting with a free aspect ratio. It then hands the done, back, free-size, square and rotate
 * controls to listener classes, each of which receives this activity.
 */
package com.cyreno.changer.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyreno.changer.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.changer.core.listener.CropBackClickListener;
import app.changer.core.listener.CropDoneClickListener;
import app.changer.core.listener.FreeSizeClickListener;
import app.changer.core.listener.RotateClickListener;
import app.changer.core.listener.SquareClickListener;

public class CropActivity extends Activity {
    public LinearLayout backLayout;
    public LinearLayout doneLayout;

    public ImageView freeSizeButton;
    public ImageView squareButton;
    public ImageView rotateButton;

    /**
     * Public, so listeners created with this activity can reach the crop view.
     */
    public CropImageView cropView;

    /**
     * Finishes without calling super.
     */
    public void onBackPressed() {
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        getWindow().setBackgroundDrawable(null);
        DisplayMetrics displayMetrices = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrices);
        // A path on storage, decoded below with BitmapFactory.
        String SelectedPhotos = getIntent().getStringExtra("SELECTED_PHOTOS");

        doneLayout = findViewById(R.id.btn_done);
        backLayout = findViewById(R.id.btn_back);
        freeSizeButton = findViewById(R.id.free_size);
        squareButton = findViewById(R.id.square);
        rotateButton = findViewById(R.id.rotate);
        cropView = findViewById(R.id.cropimage);
        // Cropping starts unconstrained; the square and free-size buttons bound below can change
        // this.
        cropView.setFixedAspectRatio(false);
        // decodeFile returns null when the file is missing or cannot be decoded.
        cropView.setImageBitmap(BitmapFactory.decodeFile(SelectedPhotos));

        doneLayout.setOnClickListener(new CropDoneClickListener(this));

        backLayout.setOnClickListener(new CropBackClickListener(this));

        freeSizeButton.setOnClickListener(new FreeSizeClickListener(this));

        squareButton.setOnClickListener(new SquareClickListener(this));

        rotateButton.setOnClickListener(new RotateClickListener(this));
    }
}
