/*
 * Builds a photo mosaic screen from the paths passed in the SELECTED_PHOTOS extra. Each photo
 * becomes a 200x200 tile, and random tiles are drawn onto a 1000x1000 bitmap that becomes the
 * background of imageFitLayout. The first photo sits on top of the mosaic, half transparent, in
 * mainImage. Text stickers returned from another screen are added to stickerView. Saving happens
 * in ApplyTask: frameLayout is snapshotted on the UI thread, then written as a JPEG in the
 * background, registered with the media store, and SaveActivity is opened. The static helpers at
 * the end let the listener classes read and set this activity's state, including the native ad
 * that showSaveDialog shows.
 */
package com.cyreno.changer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cyreno.changer.sticker.StickerView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.changer.core.sticker.TextSticker;
import app.ui.AdConfig;
import app.ui.AdFailedListener;
import app.ui.AdLoadedListener;
import app.ui.DialogCloseFinishListener;
import app.ui.DialogDismissListener;
import app.ui.GalleryPickListener;
import app.ui.MosaicApplyListener;
import app.ui.MosaicBackClickListener;
import app.ui.MosaicInitRunnable;
import app.ui.MosaicLockClickListener;
import app.ui.MosaicMenuHideListener;
import app.ui.MosaicPanelHideListener;
import app.ui.MosaicPanelToggleListener;
import app.ui.MosaicSeekListener;
import app.ui.MosaicSizeListener;
import app.ui.MosaicSizePanelListener;
import app.ui.MosaicToolbarHideListener;
import app.ui.MosaicTypeClickListener;
import d.g.b.a.i.a.Aaa;
import d.g.b.a.i.a.Uaa;
import d.g.b.a.i.a.aba;
import d.g.b.a.i.a.ae;
import d.g.b.a.i.a.kb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import app.util.ImageUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * Holds the mosaic state in public fields, so the listener classes built in onCreate can read and
 * change it through the activity they are given.
 */
public class MosaicActivity extends AppCompatActivity {

    public DisplayMetrics metrics;
    /**
     * mosaicSize picks the crop band in extractTile and starts at 0, which falls in the half-size
     * band. tileSize is the pixel step between grid cells, and tileCount + 5 is the number of
     * cells per side that generateMosaic visits.
     */
    public int mosaicSize = 0, tileSize, tileCount;
    /**
     * Opacity of the overlay photo in mainImage, from 0 to 1.
     */
    public float imageAlpha = 0.5f;
    public RelativeLayout pickButtonLayout, opacityButtonLayout, sizeButtonLayout, textButtonLayout;
    /**
     * Replaced in onCreate by the SELECTED_PHOTOS extra. Entry 0 is the overlay photo, and all
     * entries feed the tiles.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public ImageView opacityImage, pickImage, sizeImage, mainImage, nextButton, backButton, textImage;
    public RelativeLayout seekBarLayout, imageFitLayout, textSeekBarLayout;
    public LinearLayout opacityLayout, sizeLayout, parentLayout;
    public SeekBar opacitySeekBar, sizeSeekBar;
    public FrameLayout frameLayout;
    public ProgressDialog progressDialog;

    /**
     * Snapshot of frameLayout taken in ApplyTask.onPreExecute and written to disk by
     * doInBackground.
     */
    public Bitmap drawingBitmap;
    public Animation slideUpAnimation, slideDownAnimation, hideAnimation;
    /**
     * Set through setNativeAd. showSaveDialog reads it only when adLoaded is true, and onDestroy
     * releases it.
     */
    public UnifiedNativeAd nativeAd;
    public boolean adLoaded;
    public StickerView stickerView;

    /**
     * Index-aligned with photoPaths: tiles.get(i) is the thumbnail of photoPaths[i].
     * generateMosaic relies on this to find each tile's EXIF file.
     */
    public ArrayList<Bitmap> tiles;
    public String[] photoPaths;
    /**
     * The tile picked for the latest cell in generateMosaic, before rotation and cropping.
     */
    public Bitmap currentTile;

    /**
     * Registers each asset view from the layout with adView, then fills it from the ad. Body and
     * call-to-action views are made INVISIBLE when missing, so they keep their space, while a
     * missing icon is GONE and frees its space.
     */
    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called last, once every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is GalleryPickListener's image picker; it returns the photo's content URI,
        // whose file path is read from the media store. This replaces only the overlay image; the
        // mosaic tiles are left as they are.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The DATA column of the first row (column 0) holds the picked image's file path,
            // which the EXIF reader in correctOrientation needs.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            cursor.moveToFirst();
            String selectimagepath = cursor.getString(0);
            cursor.close();


            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoded as full 32-bit colour at full size; no sampling is applied here, unlike the
            // tiles.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(selectimagepath, options);

            ImageView imageView;
            imageView = mainImage;

            // Turns the bitmap by its EXIF orientation, so a photo stored sideways shows upright.
            Bitmap bitmap23 = correctOrientation(bitmap, selectimagepath);

            imageView.setImageBitmap(bitmap23);
        }
        // Request 125 with RESULT_OK (-1) brings text from another screen. The text comes from
        // NAME_BACK and the colour from TEXT_COLOR, black if absent. A non-empty TEXT_FONT is
        // loaded as an asset typeface; otherwise the paint keeps its own.
        if (-1 == resultCode && requestCode == 125) {
            TextSticker b = new TextSticker(this);
            // A transparent drawable serves as the sticker's background, so only the text shows.
            b.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.transparent_background));
            b.text = data.getStringExtra("NAME_BACK");
            int t = data.getIntExtra("TEXT_COLOR", Color.BLACK);
            b.textPaint.setColor(t);
            if (!data.getStringExtra("TEXT_FONT").equalsIgnoreCase("")) {
                Typeface typeface = Typeface.createFromAsset(getAssets(), data.getStringExtra("TEXT_FONT"));
                b.textPaint.setTypeface(typeface);
            }
            b.alignment = Layout.Alignment.ALIGN_CENTER;
            // The text, colour, typeface and alignment are all set before updateLayout, so the
            // measured size matches what gets drawn.
            b.updateLayout();
            stickerView.addSticker(b);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mosaic);
        // Removes the window background; the layout draws the whole screen.
        getWindow().setBackgroundDrawable(null);

        opacityImage = (ImageView) findViewById(R.id.img_opacity);
        pickImage = (ImageView) findViewById(R.id.img_pick);
        sizeImage = (ImageView) findViewById(R.id.img_size);
        mainImage = (ImageView) findViewById(R.id.mainImage);

        RelativeLayout imageLayout = (RelativeLayout) findViewById(R.id.imageLayout);
        opacityLayout = (LinearLayout) findViewById(R.id.seekbarLay);
        sizeLayout = (LinearLayout) findViewById(R.id.seekbarLaySize);
        seekBarLayout = (RelativeLayout) findViewById(R.id.seekbarlayout);
        opacitySeekBar = (SeekBar) findViewById(R.id.seekbar);
        sizeSeekBar = (SeekBar) findViewById(R.id.seekbarSize);

        imageFitLayout = (RelativeLayout) findViewById(R.id.imageFitlayout);
        textSeekBarLayout = (RelativeLayout) findViewById(R.id.seekbarlayoutforText);

        nextButton = (ImageView) findViewById(R.id.next);
        parentLayout = (LinearLayout) findViewById(R.id.parent_rel);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        // The hide animation is the same object as the slide-down animation.
        hideAnimation = slideDownAnimation;

        frameLayout = (FrameLayout) findViewById(R.id.frame);
        stickerView = (StickerView) findViewById(R.id.stickerviews);
        textImage = (ImageView) findViewById(R.id.text);
        backButton = (ImageView) findViewById(R.id.back);
        pickButtonLayout = (RelativeLayout) findViewById(R.id.pick_btn_rel);
        opacityButtonLayout = (RelativeLayout) findViewById(R.id.opacity_btn_rel);
        sizeButtonLayout = (RelativeLayout) findViewById(R.id.size_btn_rel);
        textButtonLayout = (RelativeLayout) findViewById(R.id.text_btn_rel);


        // Sets up the native ad loader with AdLoadedListener and AdFailedListener. Each step sits
        // in its own try, so a RemoteException is logged and the following steps still run.
        String adUnitId = getResources().getString(R.string.nativeid);

        java.util.Objects.requireNonNull(this, "context cannot be null");
        aba loaderBuilder = Uaa.a.c.a(this, adUnitId, new ae());
        try {
            loaderBuilder.a(new kb(new AdLoadedListener(this)));
        } catch (RemoteException e) {
            d.g.b.a.e.d.a.b_2.d("Failed to add google native ad listener", e);
        }


        try {
            loaderBuilder.a(new Aaa(new AdFailedListener(this)));
        } catch (RemoteException e) {
            d.g.b.a.e.d.a.b_2.d("Failed to set AdListener.", e);
        }

        AdLoader adLoader = null;
        try {
            adLoader = new AdLoader(this, loaderBuilder.da());
        } catch (RemoteException e) {
            d.g.b.a.e.d.a.b_2.c("Failed to build AdLoader.", e);
        }


        // A default request starts the load. The ad arrives later, so showSaveDialog checks
        // adLoaded instead of assuming an ad exists.
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);

        // Screen size in pixels is read into metrics.
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        // The first selected photo is decoded at full size and orientation-corrected as the
        // overlay. Any exception here is printed and onCreate carries on without an overlay.
        try {
            selectedPaths = getIntent().getStringArrayListExtra("SELECTED_PHOTOS");
            String selectimagepath = selectedPaths.get(0);

            ImageView imageView;

            imageView = mainImage;

            Bitmap bitmap = BitmapFactory.decodeFile(selectimagepath);

            Bitmap bitmap23 = correctOrientation(bitmap, selectimagepath);
            imageView.setImageBitmap(bitmap23);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // CENTER_CROP fills the view. Alpha 0.5 lets the mosaic background show through the photo.
        mainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mainImage.setAlpha(imageAlpha);
        // The size bar runs 0 to 50 and starts in the middle.
        sizeSeekBar.setMax(50);
        sizeSeekBar.setProgress(25);

        // Initialize the tiles
        photoPaths = selectedPaths.toArray(new String[0]);
        tiles = new ArrayList<>();

        // 10 cells of 100 px make exactly the 1000 px canvas width. The loops visit 15 x 15 cells,
        // but cells from index 10 on start at 1000 px or beyond and are not drawn.
        tileCount = 10;
        tileSize = 100;
        // onCreate runs on the UI thread, so runOnUiThread runs MosaicInitRunnable at once, before
        // the seek bars below are configured and get listeners.
        runOnUiThread(new MosaicInitRunnable(this));
        opacitySeekBar.setMax(255);
        // The listener is attached only after this, so imageAlpha stays at 0.5f rather than 125/255
        // until the user moves the bar.
        opacitySeekBar.setProgress(125);
        opacitySeekBar.setOnSeekBarChangeListener(new MosaicSeekListener(this));
        sizeSeekBar.setOnSeekBarChangeListener(new MosaicSizeListener(this));

        // Each listener below is handed this activity; the dialog listeners in showSaveDialog also
        // get the dialog.
        nextButton.setOnClickListener(new MosaicLockClickListener(this));

        textButtonLayout.setOnClickListener(new MosaicTypeClickListener(this));

        backButton.setOnClickListener(new MosaicBackClickListener(this));

        parentLayout.setOnClickListener(new MosaicMenuHideListener(this));

        imageFitLayout.setOnClickListener(new MosaicPanelHideListener(this));

        mainImage.setOnClickListener(new MosaicToolbarHideListener(this));

        pickButtonLayout.setOnClickListener(new GalleryPickListener(this));

        opacityButtonLayout.setOnClickListener(new MosaicPanelToggleListener(this));

        sizeButtonLayout.setOnClickListener(new MosaicSizePanelListener(this));


    }

    /**
     * Turns clockwise by 90, 180 or 270 degrees on the pixel array. A 90 or 270 degree turn swaps
     * width and height, and a new bitmap is returned.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        // The float angle is cut to an int. Within this class, callers pass only 90, 180 or 270.
        return ImageUtils.rotate(bitmap, (int) angle);
    }

    /**
     * Reads the EXIF orientation tag from the file at the given path. If the file can't be read,
     * the orientation is 0 and the bitmap comes back unchanged. Example: ORIENTATION_ROTATE_90
     * gives a 90 degree turn, so a 3000x4000 bitmap comes back 4000x3000. Any orientation other
     * than the three rotations, including flips, returns the input as is.
     */
    public final Bitmap correctOrientation(Bitmap bitmap, String selectimagepath) {
        float rotate;

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(selectimagepath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        int orientation = exif != null ? exif.getAttributeInt( ExifInterface.TAG_ORIENTATION, 0) : 0;

        switch (orientation) {

            case ExifInterface.ORIENTATION_ROTATE_90:
                rotate = 90.0F;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotate = 180.0F;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotate = 270.0F;
                break;
            default:
                return bitmap;
        }
        Bitmap rotatedBitmap = rotateBitmap(bitmap, rotate);
        return  rotatedBitmap;

    }


    /**
     * Chooses the square crop side from mosaicSize, using the tile's shorter side: 5 to 15 keeps
     * all of it, 16 to 25 two thirds, 45 and up one third, and anything else (0 to 4, 26 to 44)
     * half. Example: a 200x200 tile at mosaicSize 30 gives 100, matching the 100 px step. At
     * mosaicSize 10 it gives 200, so neighbouring cells overlap.
     */
    public Bitmap extractTile(Bitmap tile) {
        int crop = Math.min(tile.getWidth()/2,tile.getHeight()/2);
        if (mosaicSize >= 5 && mosaicSize <= 15) {
            crop = Math.min(tile.getWidth(), tile.getHeight());
        } else if (mosaicSize >= 16 && mosaicSize <= 25) {
            crop = Math.min(tile.getWidth() * 2 / 3, tile.getHeight() * 2 / 3);
        } else if (mosaicSize >= 45) {
            crop = Math.min(tile.getWidth() / 3, tile.getHeight() / 3);
        }
        return extractThumbnail(tile, crop, crop);
    }

    /**
     * ThumbnailUtils.extractThumbnail done with a plain scale and crop: the source is scaled so it
     * covers width x height, then its centre is cut out.
     */
    public static Bitmap extractThumbnail(Bitmap source, int width, int height) {
        if (source == null) {
            return null;
        }
        // Example: a 300x200 source asked for 200x200 gives scale = max(0.667, 1.0) = 1.0, so the
        // scaled bitmap stays 300x200 and the cut starts at x = 50, y = 0. The Math.max calls keep
        // rounding from leaving a side shorter than the target, which would make the cut go out of
        // range.
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(width, Math.round(source.getWidth() * scale)),
                Math.max(height, Math.round(source.getHeight() * scale)), true);
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
    }

    /**
     * Decodes each photo twice. The first pass only reads bounds (inJustDecodeBounds), so no
     * pixels are loaded and outWidth/outHeight give the size. The second pass decodes with a
     * power-of-two sample size, and the result is cropped to 200x200 and appended to tiles.
     * Example: a 4000x3000 photo halves five times to 125x93, so samplesize is 32. The roughly
     * 125x93 decode is then scaled by max(200/125, 200/93) = 2.15 to about 269x200, and its centre
     * 200x200 is kept.
     */
    public final void loadThumbnails() {
        for (String photoPath : photoPaths) {
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inJustDecodeBounds = true;
            Bitmap tile = BitmapFactory.decodeFile(photoPath, decodeOptions);

            int width = decodeOptions.outWidth;
            int height = decodeOptions.outHeight;

            // Halve the sample size until the image fits in 200x200
            int samplesize = 1;
            // Doubles the sample size until the halved size is at most 200 on both sides.
            while(width > 200 || height > 200) {
                width /= 2;
                height /= 2;
                samplesize *= 2;
            }

            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = samplesize;
            tile = BitmapFactory.decodeFile(photoPath, decodeOptions);

            tile = extractThumbnail(tile, 200, 200);
            tiles.add(tile);
        }
    }

    /**
     * For every cell, picks a random photo, turns its stored tile by that photo's EXIF
     * orientation, crops it with extractTile, and draws it at (col * tileSize, row * tileSize).
     * Tiles are stored unrotated, so the turn is redone for each cell that uses them. An exception
     * anywhere, including an empty photoPaths or an unreadable EXIF file, stops the drawing and
     * leaves the background as it was. Tiles must already be loaded, since tiles.get uses the same
     * index as photoPaths.
     */
    public final void generateMosaic() {


        try {
            // Create a bitmap and canvas for drawing
            Bitmap bitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
            // A new Random for each run, so each build gives a different layout.
            Random random = new Random();
            Canvas c = new Canvas(bitmap);

            // Draw randomly chosen tiles, rotated by their EXIF orientation
            for (int row = 0; row < tileCount + 5; row++) {
                for (int col = 0; col < tileCount + 5; col++) {
                    // Choose a random image tile
                    int index = random.nextInt(photoPaths.length);
                    currentTile = tiles.get(index);

                    // Grab the orientation of the tile and rotate the tile according to the orientation
                    String photoPath = photoPaths[index];
                    ExifInterface exif = new ExifInterface(photoPath);
                    Bitmap bitmap3 = currentTile;
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    int angle = 0;

                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            angle = 180;
                            bitmap3 = rotateBitmap(bitmap3, angle);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            angle = 270;
                            bitmap3 = rotateBitmap(bitmap3, angle);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            angle = 90;
                            bitmap3 = rotateBitmap(bitmap3, angle);
                            break;
                        default:
                            break;
                    }
                    Bitmap b=extractTile(bitmap3);
                    // Cells that start past the 1000x1000 canvas are skipped; the canvas clips the rest.
                    if (col * tileSize < 1000 && row * tileSize < 1000) {
                        c.drawBitmap(b, col * tileSize, row * tileSize, null);
                    }
                }
            }

            // Set the mosaic as the background, on the UI thread since BuildMosaicTask builds it
            // in the background
            runOnUiThread(() -> imageFitLayout.setBackground(new BitmapDrawable(getResources(), bitmap)));
        } catch (Exception e) {
            e.printStackTrace();

        }

    }



    /**
     * Save asks first: save runs ApplyTask, discard leaves the screen, cancel only closes the
     * dialog. A loaded native ad is shown in the dialog.
     */
    public void showSaveDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_mosaic_save, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // A fresh ad view is inflated and filled for each dialog, and the ad is used only once
        // adLoaded is set.
        if (adLoaded) {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.dilognative, null);
            populateNativeAdView(nativeAd, adView);
            ((FrameLayout) view.findViewById(R.id.mosaic_save_ad)).addView(adView);
        }
        // The dialog is passed along so each button's listener can act on it.
        view.findViewById(R.id.mosaic_save).setOnClickListener(new MosaicApplyListener(this, dialog));
        view.findViewById(R.id.mosaic_discard).setOnClickListener(new DialogCloseFinishListener(this, dialog));
        view.findViewById(R.id.mosaic_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen at once, without the save dialog.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // nativeAd is null when no ad was ever set.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sendfont");
        // Each return to this screen unlocks stickerView.
        stickerView.setLocked(false);
    }


    @SuppressLint("StaticFieldLeak")
    public class ApplyTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... unused) {
            // The file goes to Download/<app_name>/Image-n.jpg, with n random in 0 to 9999. A file
            // already at that name is deleted and replaced.
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root + "/Download/" + getResources().getString(R.string.app_name));
            myDir.mkdirs();
            Random generator = new Random();
            int n = 10000;
            n = generator.nextInt(n);
            String fName = "Image-" + n + ".jpg";
            File file = new File(myDir, fName);
            if (file.exists()) {
                file.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                // Quality 100 JPEG. The same bitmap is also kept in AdConfig.cachedBitmap.
                drawingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                AdConfig.cachedBitmap = drawingBitmap;
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            // The media store insert and the scanner broadcasts each sit in their own try, and
            // their failures are ignored. Only a failed write returns null.
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                MosaicActivity.this.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {
            }
            try {
                Intent in = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                in.setData(Uri.fromFile(file));
                sendBroadcast(in);
                // A second broadcast is sent for the whole save folder rather than the single
                // file.
                Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/Download/" +getResources().getString(R.string.app_name)));
                sendBroadcast(intent);
            } catch (Exception e) {
            }
            // The saved file's path tells onPostExecute that the save worked; null that it failed.
            return file.getPath();
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MosaicActivity.this);
            progressDialog.setMessage("Saving ...");
            progressDialog.show();
            // Captured here, on the UI thread that draws frameLayout; doInBackground only writes
            // the capture.
            frameLayout.setDrawingCacheEnabled(true);
            frameLayout.refreshDrawableState();
            frameLayout.buildDrawingCache();
            drawingBitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.RGB_565);
            // Copies the drawing cache before caching is turned off on the next line. The
            // width-by-height bitmap made just before is replaced by this copy.
            drawingBitmap = Bitmap.createBitmap(frameLayout.getDrawingCache());
            frameLayout.setDrawingCacheEnabled(false);
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A null path means the write failed, so the user gets a failure message and stays on
            // this screen.
            if (str == null) {
                Toast.makeText(MosaicActivity.this, "Could not save the image", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(MosaicActivity.this, "Saved SuccessFully", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(MosaicActivity.this, SaveActivity.class);
            startActivity(intent);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class BuildMosaicTask extends AsyncTask<Void, Void, Void> {

        /**
         * The argument is ignored.
         */
        public BuildMosaicTask(Object unused) {
        }

        @Override
        protected Void doInBackground(Void... aVoid) {
            try {
                // Order matters: generateMosaic reads tiles, which loadThumbnails fills.
                // Exceptions are dropped, and the progress dialog still closes in onPostExecute.
                loadThumbnails();
                generateMosaic();
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MosaicActivity.this);
            progressDialog.setMessage("Please Wait ...");
            progressDialog.show();

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Static pass-throughs to this activity's members for use by other classes.
     */
    public static void loadThumbnails(MosaicActivity activity) {
        activity.loadThumbnails();
    }

    public static void runMosaic(MosaicActivity activity) {
        activity.generateMosaic();
    }

    public static StickerView getStickerView(MosaicActivity activity) {
        return activity.stickerView;
    }

    public static UnifiedNativeAd getNativeAd(MosaicActivity activity) {
        return activity.nativeAd;
    }

    public static void setNativeAd(MosaicActivity activity, UnifiedNativeAd nativeAd) {
        activity.nativeAd = nativeAd;
    }

    public static void populateAdViewFor(MosaicActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        activity.populateNativeAdView(nativeAd, adView);
    }

    /**
     * showSaveDialog adds the native ad only while this flag is true.
     */
    public static void setNativeAdReady(MosaicActivity activity, boolean ready) {
        activity.adLoaded = ready;
    }
}
