package com.cyreno.changer.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cyreno.changer.R;
import com.cyreno.changer.common.MyApplication;
import com.cyreno.changer.sticker.StickerView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.changer.core.listener.AdListenerAdapter;
import app.changer.core.listener.BackClickListener;
import app.changer.core.listener.FitLayoutClickListener;
import app.changer.core.listener.ImageClickListener;
import app.changer.core.listener.NativeAdListener2;
import app.changer.core.listener.NextClickListener;
import app.changer.core.listener.OpacityClickListener;
import app.changer.core.listener.ParentClickListener;
import app.changer.core.listener.PickClickListener;
import app.changer.core.listener.SizeClickListener;
import app.changer.core.listener.TextClickListener;
import app.changer.core.sticker.TextStickerBuilder;
import app.changer.core.util.AppConstants;
import d.g.b.b.a.y.b.g1;
import d.g.b.b.i.a.bu;
import d.g.b.b.i.a.cu;
import d.g.b.b.i.a.dr;
import d.g.b.b.i.a.fr;
import d.g.b.b.i.a.hq;
import d.g.b.b.i.a.j50;
import d.g.b.b.i.a.k80;
import d.g.b.b.i.a.l80;
import d.g.b.b.i.a.pt;
import d.g.b.b.i.a.qt;
import d.g.b.b.i.a.wr;
import d.g.b.b.i.a.yq;
import d.g.b.b.i.a.zp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public class MosaicActivity extends AppCompatActivity {

    public DisplayMetrics metrics;
    public int mosaicSize = 0, tileSize, tileCount;
    public float alpha = 0.5f;
    public RelativeLayout pickButtonLayout, opacityButtonLayout, sizeButtonLayout, textButtonLayout;
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public ImageView opacityIcon, pickIcon, sizeIcon, mainImage, nextButton, backButton, textIcon;
    public RelativeLayout seekBarLayout, imageFitLayout, textSeekBarLayout;
    public LinearLayout opacitySeekBarLayout, sizeSeekBarLayout, parentLayout;
    public SeekBar opacitySeekBar, sizeSeekBar;
    public FrameLayout frameLayout;
    public ProgressDialog progressDialog;

    public Bitmap drawingBitmap;
    public Animation slideUpAnimation, slideDownAnimation;
    public NativeAd nativeAd;
    public boolean adLoaded;
    public StickerView stickerView;

    public ArrayList<Bitmap> tiles;
    public String[] photoPaths;
    public Bitmap currentTile;

    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());

        if (nativeAd.b() == null) {
            // INVISIBLE keeps the body's space in the layout, while the icon below uses GONE and
            // collapses.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.c());
        }

        if (((k80) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((k80) nativeAd).c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is assigned and filled, so the ad view is given the
        // complete set.
        adView.setNativeAd(nativeAd);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 233 returns a single path as a String extra, while onCreate reads the same
        // "SELECTED_PHOTOS" key as an ArrayList. This replaces only the overlay image; the mosaic
        // tiles are left as they are.
        if (requestCode == 233 && resultCode == RESULT_OK) {
            String selectimagepath = data.getStringExtra("SELECTED_PHOTOS");


            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 keeps the alpha channel, so the overlay can still be blended through
            // setAlpha.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(selectimagepath, options);

            ImageView imageView;
            imageView = mainImage;

            Bitmap bitmap23 = correctOrientation(bitmap, selectimagepath);

            imageView.setImageBitmap(bitmap23);
        }
        // -1 is RESULT_OK. Request 125 adds a centred text sticker. The caller must supply
        // TEXT_FONT: an empty string keeps the default typeface, and any other value is opened as
        // an asset path.
        if (-1 == resultCode && requestCode == 125) {
            TextStickerBuilder b = new TextStickerBuilder(this);
            b.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.transparent_background));
            b.text = data.getStringExtra("NAME_BACK");
            int t = data.getIntExtra("TEXT_COLOR", Color.BLACK);
            b.textPaint.setColor(t);
            if (!data.getStringExtra("TEXT_FONT").equalsIgnoreCase("")) {
                Typeface typeface = Typeface.createFromAsset(getAssets(), data.getStringExtra("TEXT_FONT"));
                b.textPaint.setTypeface(typeface);
            }
            b.alignment = Layout.Alignment.ALIGN_CENTER;
            // The text, colour, typeface and alignment are all set before layoutText, so the
            // measured size matches what gets drawn.
            b.layoutText();
            stickerView.addSticker(b);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mosaic);
        getWindow().setBackgroundDrawable(null);

        opacityIcon = (ImageView) findViewById(R.id.img_opacity);
        pickIcon = (ImageView) findViewById(R.id.img_pick);
        sizeIcon = (ImageView) findViewById(R.id.img_size);
        mainImage = (ImageView) findViewById(R.id.mainImage);

        RelativeLayout imageLayout = (RelativeLayout) findViewById(R.id.imageLayout);
        opacitySeekBarLayout = (LinearLayout) findViewById(R.id.seekbarLay);
        sizeSeekBarLayout = (LinearLayout) findViewById(R.id.seekbarLaySize);
        seekBarLayout = (RelativeLayout) findViewById(R.id.seekbarlayout);
        opacitySeekBar = (SeekBar) findViewById(R.id.seekbar);
        sizeSeekBar = (SeekBar) findViewById(R.id.seekbarSize);

        imageFitLayout = (RelativeLayout) findViewById(R.id.imageFitlayout);
        textSeekBarLayout = (RelativeLayout) findViewById(R.id.seekbarlayoutforText);

        nextButton = (ImageView) findViewById(R.id.next);
        parentLayout = (LinearLayout) findViewById(R.id.parent_rel);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        frameLayout = (FrameLayout) findViewById(R.id.frame);
        stickerView = (StickerView) findViewById(R.id.stickerviews);
        textIcon = (ImageView) findViewById(R.id.text);
        backButton = (ImageView) findViewById(R.id.back);
        pickButtonLayout = (RelativeLayout) findViewById(R.id.pick_btn_rel);
        opacityButtonLayout = (RelativeLayout) findViewById(R.id.opacity_btn_rel);
        sizeButtonLayout = (RelativeLayout) findViewById(R.id.size_btn_rel);
        textButtonLayout = (RelativeLayout) findViewById(R.id.text_btn_rel);


        String adUnitId = MyApplication.getNativeId();

        b.b0.a_2.q(this, "context cannot be null");
        dr adClient = fr.f.b;
        j50 adapterCreator = new j50();
        Objects.requireNonNull(adClient);
        wr loaderBuilder = (wr) new yq(adClient, this, adUnitId, adapterCreator).d(this, false);
        try {
            loaderBuilder.i3(new l80(new NativeAdListener2(this)));
        } catch (RemoteException e) {
            g1.k("Failed to add google native ad listener", e);
        }


        try {
            loaderBuilder.E3(new zp(new AdListenerAdapter(this)));
        } catch (RemoteException e) {
            g1.k("Failed to set AdListener.", e);
        }

        AdLoader adLoader;
        try {
            // adLoader is assigned on both paths, so the load call below always has a loader to
            // call.
            adLoader = new AdLoader(this, loaderBuilder.b(), hq.a);
        } catch (RemoteException e) {
            g1.h("Failed to build AdLoader.", e);
            adLoader = new AdLoader(this, new bu(new cu()), hq.a);
        }


        pt pttt = new pt();
        pttt.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        qt qttt = new qt(pttt);
        try {
            adLoader.c.i1(adLoader.a.a(adLoader.b_4, qttt));
        } catch (RemoteException e) {
            g1.h("Failed to load ad.", e);
        }

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        try {
            // Precondition: the intent carries a "SELECTED_PHOTOS" list. Its first entry becomes
            // the overlay, and all entries become mosaic tiles.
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

        mainImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mainImage.setAlpha(alpha);
        // With max 50, the size listener gives mosaicSize values from 5 to 55. setProgress runs
        // before the listener is attached, so mosaicSize stays 0 for the first mosaic.
        sizeSeekBar.setMax(50);
        sizeSeekBar.setProgress(25);

        // Initialize the tiles
        photoPaths = selectedPaths.toArray(new String[0]);
        tiles = new ArrayList<>();

        // A 10 x 100 grid exactly fills the 1000-pixel canvas. With mosaicSize 0, extractTile uses
        // its half-side crop of 100, which matches this tileSize.
        tileCount = 10;
        tileSize = 100;
        // Any failure here leaves the window background as it was; the screen still opens.
        try {
            loadThumbnails();
            generateMosaic();
        } catch (Exception e) {
        }
        opacitySeekBar.setMax(255);
        // The listener is attached only after this, so alpha stays at 0.5f rather than 125/255
        // until the user moves the bar.
        opacitySeekBar.setProgress(125);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Maps 0..255 to 0..1; for example, 125 gives about 0.49.
                alpha = i / 255f;
                mainImage.setAlpha(alpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mosaicSize = i + 5;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The tile count runs from 5 at mosaicSize 5 to 17 at mosaicSize 55. Example:
                // mosaicSize 30 gives tileCount 11 and tileSize 90.
                tileCount = 4 + (mosaicSize / 4);
                tileSize = 1000 / tileCount;

                // Create the mosaic in the background
                new MosaicTask().execute();
            }
        });

        nextButton.setOnClickListener(new NextClickListener(this));

        textButtonLayout.setOnClickListener(new TextClickListener(this));

        backButton.setOnClickListener(new BackClickListener(this));

        parentLayout.setOnClickListener(new ParentClickListener(this));

        imageFitLayout.setOnClickListener(new FitLayoutClickListener(this));

        mainImage.setOnClickListener(new ImageClickListener(this));

        pickButtonLayout.setOnClickListener(new PickClickListener(this));

        opacityButtonLayout.setOnClickListener(new OpacityClickListener(this));

        sizeButtonLayout.setOnClickListener(new SizeClickListener(this));


    }

    /**
     * Filtering is enabled for smoother rotation. A 90 or 270 degree turn swaps width and height,
     * and a new bitmap is returned.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
    }

    /**
     * Only the three plain rotations are applied. Flipped or transposed EXIF values, unreadable
     * EXIF and a missing tag all return the bitmap unchanged.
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
     * Tiles arrive as 200x200 squares, so the crop side is 200 for mosaicSize 5-15, 133 for 16-25,
     * 66 for 45 and up, and 100 for anything else (including 0-4 and 26-44). When the crop is
     * bigger than tileSize, neighbouring tiles overlap, and cells drawn later cover earlier ones.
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
        return ThumbnailUtils.extractThumbnail(tile, crop, crop);
    }

    /**
     * Each call appends to tiles. generateMosaic picks indexes below photoPaths.length, so only
     * the entries from the first call are drawn.
     */
    public final void loadThumbnails() {
        for (String photoPath : photoPaths) {
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // With inJustDecodeBounds set, only outWidth and outHeight are filled in; no pixels
            // are decoded.
            decodeOptions.inJustDecodeBounds = true;
            Bitmap tile = BitmapFactory.decodeFile(photoPath, decodeOptions);

            int width = decodeOptions.outWidth;
            int height = decodeOptions.outHeight;

            // Halve the sample size until the image fits in 200x200
            int samplesize = 1;
            // Finds a power-of-two sample size. Example: 4000x3000 halves five times to 125x93,
            // giving samplesize 32. The result can come out smaller than 200, and extractThumbnail
            // then scales it up.
            while(width > 200 || height > 200) {
                width /= 2;
                height /= 2;
                samplesize *= 2;
            }

            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = samplesize;
            tile = BitmapFactory.decodeFile(photoPath, decodeOptions);

            // Every tile ends up as a centre-cropped 200x200 square, whatever the source aspect
            // ratio.
            tile = ThumbnailUtils.extractThumbnail(tile, 200, 200);
            tiles.add(tile);
        }
    }

    /**
     * Draws onto a fixed 1000x1000 bitmap and sets it as imageFitLayout's background. Tile choice
     * is unseeded, so every run gives a different arrangement.
     */
    public final void generateMosaic() {


        try {
            // Create a bitmap and canvas for drawing
            Bitmap bitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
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
                    // EXIF is read from the source file because the decoded thumbnail no longer
                    // carries the orientation. An IOException here abandons the whole mosaic, not
                    // just one cell.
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
                    c.drawBitmap(b, col * tileSize, row * tileSize, null);
                }
            }

            // Set the mosaic as the background
            imageFitLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
        } catch (Exception e) {
            e.printStackTrace();

        }

    }



    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.a();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sendfont");
        stickerView.setLocked(false);
    }


    @SuppressLint("StaticFieldLeak")
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        @SuppressLint("WrongThread")
        @Override
        protected String doInBackground(Void... unused) {
            String root = Environment.getExternalStorageDirectory().toString();
            // Output goes to Download/<app name> on external storage. mkdirs does nothing if the
            // folder already exists.
            File myDir = new File(root + "/Download/" + getResources().getString(R.string.app_name));
            myDir.mkdirs();
            Random generator = new Random();
            int n = 10000;
            // The name uses a random number from 0 to 9999. An existing file with that name is
            // deleted, so a collision replaces the older save.
            n = generator.nextInt(n);
            String fName = "Image-" + n + ".jpg";
            File file = new File(myDir, fName);
            if (file.exists()) {
                file.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                frameLayout.setDrawingCacheEnabled(true);
                frameLayout.refreshDrawableState();
                frameLayout.buildDrawingCache();
                drawingBitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.RGB_565);
                // The drawing cache captures frameLayout with the overlay and stickers as they are
                // currently laid out.
                drawingBitmap = Bitmap.createBitmap(frameLayout.getDrawingCache());
                frameLayout.setDrawingCacheEnabled(false);
                // JPEG quality 100. The frame is stored without alpha, so transparent areas do not
                // survive.
                drawingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                AppConstants.savedBitmap = drawingBitmap;
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            try {
                // The MediaStore insert and the scan broadcasts are best effort. Their failures
                // are ignored and do not change the result.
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
                Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/Download/" +getResources().getString(R.string.app_name)));
                sendBroadcast(intent);
            } catch (Exception e) {
            }
            return null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MosaicActivity.this);
            progressDialog.setMessage("Saving ...");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(MosaicActivity.this, "Saved SuccessFully", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(MosaicActivity.this, SaveActivity.class);
            startActivity(intent);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class MosaicTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... aVoid) {
            try {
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
}
