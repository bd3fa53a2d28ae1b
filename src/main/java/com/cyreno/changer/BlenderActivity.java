/*
 * Runs the blend editing screen. onCreate requests an interstitial and a native ad, shows
 * AdConfig.cachedBitmap in displayImage, and binds the tab, slider, save, cancel, done and touch
 * listeners, each of which receives this activity. onActivityResult adds image and text stickers
 * to the StickerView. Saving goes through BlendTask: onPreExecute captures the frame on the UI
 * thread, doInBackground writes it as a JPEG under Download, and onPostExecute opens SaveActivity.
 * The public static fields are set in onCreate or displayScaledBitmap, so they hold nothing before
 * onCreate runs.
 */
package com.cyreno.changer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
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

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cyreno.changer.sticker.StickerView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.ui.AdConfig;
import app.ui.AlphaSeekListener;
import app.ui.BackPressListener;
import app.ui.BgTabClickListener;
import app.ui.BitmapLoadRunnable;
import app.ui.BlendTabClickListener;
import app.ui.BlenderAdListener;
import app.ui.BlenderCloseClickListener;
import app.ui.BlenderDialogCallback;
import app.ui.BlenderDialogDismissListener;
import app.ui.BlenderErrorListener;
import app.ui.BlenderMatrixTouchListener;
import app.ui.DialogBackListener;
import app.ui.HideImageClickListener;
import app.ui.LockAndApplyListener;
import app.ui.NativeAdLoadedListener;
import app.ui.ProgressPreviewListener;
import app.ui.ResponseStringListener;
import app.ui.StickerTabClickListener;
import app.ui.TaskDismissListener;
import app.ui.TextTabClickListener;
import app.ui.sticker.StickerFragment;
import app.changer.core.sticker.DrawableSticker;
import app.changer.core.sticker.TextSticker;
import d.g.b.a.i.a.Aaa;
import d.g.b.a.i.a.Uaa;
import d.g.b.a.i.a.aba;
import d.g.b.a.i.a.ae;
import d.g.b.a.i.a.kb;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;
import java.util.Random;

public class BlenderActivity extends AppCompatActivity {
    @SuppressLint("StaticFieldLeak")
    public static BlenderActivity instance;
    @SuppressLint("StaticFieldLeak")
    public static ImageView displayImage;

    /**
     * Written only by displayScaledBitmap and null until that runs.
     */
    public static Bitmap sourceBitmap;

    @SuppressLint("StaticFieldLeak")
    public static SeekBar alphaSeekBar, opacitySeekBar, borderSeekBar;
    public final Matrix drawMatrix = new Matrix();
    public final Matrix touchMatrix = new Matrix();
    /**
     * startPoint and midPoint are final, so touch code updates them in place, for example through
     * computeMidPoint, and never replaces them.
     */
    public final PointF startPoint = new PointF();
    public final PointF midPoint = new PointF();
    /**
     * Filled in pixels from the display metrics in onCreate; both are zero before that.
     */
    public int screenHeight;
    public int screenWidth;
    public ImageView backButton;
    public ImageView blendImage;
    public ImageView bgImage;
    public FrameLayout frame;
    /**
     * Set false in onCreate and onResume, and true in onPause, onStop and onDestroy. BlendTask
     * reads it so the interstitial is shown only while this screen is in front.
     */
    public boolean isInBackground;
    /**
     * Written through setNativeAdLoaded; this class never reads it.
     */
    public boolean nativeAdLoaded;
    public ImageView stickerImage;
    public StickerView stickerView;
    public ImageView textImage;
    public InterstitialAd interstitialAd;
    public ImageView textureImage;
    /**
     * Set on the UI thread in BlendTask.onPreExecute, then read on the worker thread in
     * doInBackground.
     */
    public Bitmap savedBitmap;
    public ImageView saveButton;
    public float[] matrixValues = null;
    public float lastAngle = 0f;
    public int touchMode = 6;
    /**
     * Starts at 1 and is read and written through getScaleFactor and setScaleFactor.
     */
    public float currentScale = 1f;
    /**
     * Read and written through getRotationAngle and setRotationAngle.
     */
    public float rotationOffset = 0f;
    public UnifiedNativeAd nativeAd;
    public LinearLayout opacitySeekLayout;
    public RelativeLayout backgroundButtonLayout;
    public RelativeLayout blendButtonLayout;
    public ImageView cancelButton;
    public ImageView doneButton;
    public RelativeLayout mainLayout;
    public ProgressDialog progressDialog;
    public RelativeLayout stickerButtonLayout;
    public RelativeLayout textButtonLayout;

    /**
     * Registers the layout's media, headline, body, call-to-action and icon views with the ad
     * view, then fills each one from the ad. requireNonNull throws if the layout lacks one of
     * these ids. A null body or call to action uses INVISIBLE, so the row keeps its space. A null
     * icon uses GONE, which removes it from the layout.
     */
    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Called last, once every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Handles requests 888 and 125. Any other request code, or a result other than OK, gets only
     * the superclass call.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Typeface typeface;
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -1 is Activity.RESULT_OK. Request 888 adds the image held in
        // AdConfig.backgroundBitmap as a sticker.
        if (resultCode == -1 && requestCode == 888) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), AdConfig.backgroundBitmap);
            StickerView view = stickerView;
            DrawableSticker sticker = new DrawableSticker(bitmapDrawable);
            // Centres the sticker in the view. For a 1080x1920 view and a 400x300 sticker, it
            // moves by (340, 810).
            sticker.matrix.postTranslate((float) ((view.getWidth() - sticker.getWidth()) / 2), (float) ((view.getHeight() - sticker.getHeight()) / 2));
            // Fits the drawable's intrinsic size to the view's shorter side, then divides by 4.
            // For a 1080x1920 view, width is the shorter side, so an 800-wide drawable gives 1080
            // / 800 / 4 = 0.3375.
            float minimumScale = (((float) view.getWidth()) < ((float) view.getHeight()) ? ((float) view.getWidth()) / ((float) sticker.drawable.getIntrinsicWidth()) : ((float) view.getHeight()) / ((float) sticker.drawable.getIntrinsicHeight())) / 4.0f;
            Matrix matrix = sticker.matrix;
            // The scale pivots on the view's centre and runs after the translation, so the centred
            // sticker stays centred while it shrinks.
            matrix.postScale(minimumScale, minimumScale, (float) (view.getWidth() / 2), (float) (view.getHeight() / 2));
            // Marks the sticker current and appends it to the list directly, without addSticker,
            // then invalidates so it is drawn.
            view.currentSticker = sticker;
            view.stickers.add(view.currentSticker);
            view.invalidate();
        }

        // Request 125 carries the text in NAME_BACK, a colour in TEXT_COLOR and an asset font path
        // in TEXT_FONT.
        if (-1 == resultCode && 125 == requestCode) {
            Layout.Alignment align = Layout.Alignment.ALIGN_CENTER;
            TextSticker textSticker = new TextSticker(this);
            textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.transparent_background));
            textSticker.text = data.getStringExtra("NAME_BACK");

            // -16777216 is 0xFF000000, opaque black, the fallback when TEXT_COLOR is absent.
            int color = data.getIntExtra("TEXT_COLOR", -16777216);
            textSticker.textPaint.setColor(color);

            // An empty TEXT_FONT keeps the paint's default typeface. If the extra is absent,
            // getStringExtra returns null and this call throws a NullPointerException.
            if (!data.getStringExtra("TEXT_FONT").equalsIgnoreCase("")) {
                typeface = Typeface.createFromAsset(getAssets(), data.getStringExtra("TEXT_FONT"));
                textSticker.textPaint.setTypeface(typeface);
            }
            textSticker.alignment = align;
            // Runs after the text, colour, typeface and alignment are all set, so the layout
            // reflects every one of them.
            textSticker.updateLayout();
            stickerView.addSticker(textSticker);
        }
    }

    /**
     * onCreate does its steps in order: ads first, then view lookup, screen size, listeners and
     * the network request, and last the delayed loader and the touch listener.
     */
    @SuppressLint({"WrongThread", "WrongThread", "WrongConstant", "ClickableViewAccessibility"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_blender);
        // With no window background, only the layout's own background is drawn behind the content.
        getWindow().setBackgroundDrawable(null);
        // Assigned before any listener is created, so listeners built below already find the
        // static instance set.
        instance = this;
        isInBackground = false;

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener is attached after loadAd has been called. The same BlenderAdListener class
        // is also given to the native loader below.
        interstitialAd.setAdListener(new BlenderAdListener(this));

        String nativeAdId = getResources().getString(R.string.nativeid);
        aba loaderBuilder = Uaa.a.c.a(this, nativeAdId, new ae());
        NativeAdLoadedListener nativeAdListener = new NativeAdLoadedListener(this);
        // Each builder step has its own try block. A RemoteException while adding one listener is
        // logged, and the next step still runs.
        try {
            loaderBuilder.a(new kb(nativeAdListener));
        } catch (RemoteException e) {
            d.g.b.a.e.d.a.b_2.d("Failed to add google native ad listener", e);
        }
        BlenderAdListener adListener = new BlenderAdListener(this);
        try {
            loaderBuilder.a(new Aaa(adListener));
        } catch (RemoteException e) {
            d.g.b.a.e.d.a.b_2.d("Failed to set AdListener.", e);
        }
        try {
            // If building the loader throws, the error is logged and no native ad request is sent.
            new AdLoader(this, loaderBuilder.da()).loadAd(new AdRequest.Builder().build());
        } catch (RemoteException e) {
            d.g.b.a.e.d.a.b_2.c("Failed to build AdLoader.", e);
        }
        backButton = findViewById(R.id.back);
        saveButton = findViewById(R.id.img_save);
        displayImage = findViewById(R.id.displayimage);
        frame = findViewById(R.id.frame);

        blendImage = findViewById(R.id.blend);
        bgImage = findViewById(R.id.bg);

        stickerImage = findViewById(R.id.sticker);
        textImage = findViewById(R.id.text);

        stickerView = findViewById(R.id.stickerviews);

        textureImage = findViewById(R.id.tbg_img);

        opacitySeekLayout = findViewById(R.id.lay_opacity_seek);
        alphaSeekBar = findViewById(R.id.alphaSeekbar);
        opacitySeekBar = findViewById(R.id.opacitySeekbar);
        borderSeekBar = findViewById(R.id.border_seekbar);

        mainLayout = findViewById(R.id.main_rel);

        backgroundButtonLayout = findViewById(R.id.bg_btn_rel);
        blendButtonLayout = findViewById(R.id.blend_btn_rel);
        stickerButtonLayout = findViewById(R.id.sticker_btn_rel);
        textButtonLayout = findViewById(R.id.text_btn_rel);
        cancelButton = findViewById(R.id.cancel);
        doneButton = findViewById(R.id.done);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // A null AdConfig.cachedBitmap leaves the view with no image.
        try {
            if (displayImage != null) {
                displayImage.setImageBitmap(AdConfig.cachedBitmap);
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }

        blendButtonLayout.setOnClickListener(new BlendTabClickListener(this));
        backgroundButtonLayout.setOnClickListener(new BgTabClickListener(this));
        stickerButtonLayout.setOnClickListener(new StickerTabClickListener(this));
        textButtonLayout.setOnClickListener(new TextTabClickListener(this));

        backButton.setOnClickListener(new BackPressListener(this));

        saveButton.setOnClickListener(new LockAndApplyListener(this));


        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The request is queued only with an active connection and a non-null
        // AdConfig.unusedUrl. Without a connection, only a toast is shown.
        boolean connection = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();

        if (connection) {
            if (AdConfig.unusedUrl != null) {
                // Method 0 is a Volley GET. The response string goes to ResponseStringListener and
                // failures go to BlenderErrorListener.
                StringRequest jsonObjectRequest = new StringRequest
                        (0, AdConfig.unusedUrl, new ResponseStringListener(this), new BlenderErrorListener(this));

                // A new request queue is created on every onCreate.
                Volley.newRequestQueue(getApplicationContext()).add(jsonObjectRequest);
            }

        } else
            Toast.makeText(getApplicationContext(), "Please Check your Internet connectivity First", Toast.LENGTH_LONG).show();


        // The blur slider and the border (alpha) slider of the blend panel.
        opacitySeekBar.setOnSeekBarChangeListener(new ProgressPreviewListener(this));
        borderSeekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));

        // Cancel brings back the unblurred cut-out; done keeps what the sliders made.
        cancelButton.setOnClickListener(new HideImageClickListener(this));

        doneButton.setOnClickListener(new BlenderCloseClickListener(this));

        // BitmapLoadRunnable runs about one second after creation, on the main layout's handler.
        mainLayout.postDelayed(new BitmapLoadRunnable(this), 1000);

        // Bound last, after the image and all other controls are in place.
        displayImage.setOnTouchListener(new BlenderMatrixTouchListener(this));
    }

    /**
     * Returns the distance between pointers 0 and 1: points (0,0) and (3,4) give 5. Needs at least
     * two pointers.
     */
    public final float calculateSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Returns the angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0.
     * Pointer 0 at (10,10) and pointer 1 at (0,0) give atan2(10, 10) = 45. Needs at least two
     * pointers.
     */
    public final float calculateRotation(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2((double) (event.getY(0) - event.getY(1)), (double) (event.getX(0) - event.getX(1))));
    }

    /**
     * Clears the image and finishes without calling super, so no other back handling runs.
     */
    public void onBackPressed() {
        displayImage.setImageBitmap(null);
        finish();
    }

    /**
     * Destroys the native ad if one was stored through setNativeAd.
     */
    public void onDestroy() {
        super.onDestroy();
        isInBackground = true;

        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    public void onPause() {
        super.onPause();
        isInBackground = true;
    }

    public void onResume() {
        super.onResume();
        // Unlocks the sticker view every time the screen returns to the front.
        stickerView.setLocked(false);
        isInBackground = false;
    }

    public void onStop() {
        super.onStop();
        isInBackground = true;
    }

    /** Shows the bitmap and keeps it as the source the blur slider works on. */
    public void displayScaledBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        displayImage.setImageBitmap(bitmap);
    }

    /** Opens the background chooser; a pick there changes the backdrop. */
    public void showStickerFragment() {
        StickerFragment chooser = new StickerFragment();
        chooser.listener = new BlenderDialogCallback(this);
        chooser.show(getSupportFragmentManager(), "background");
    }

    /**
     * Builds a dialog with save, discard and cancel buttons. Each listener gets this activity and
     * the dialog, and the dialog is shown only after all three are bound.
     */
    public void showSaveDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_save, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.dialog_save).setOnClickListener(new TaskDismissListener(this, dialog));
        view.findViewById(R.id.dialog_discard).setOnClickListener(new DialogBackListener(this, dialog));
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new BlenderDialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * Static accessors take the activity as an argument and read or write its fields or call its
     * instance methods.
     */
    public static StickerView getStickerView(BlenderActivity activity) {
        return activity.stickerView;
    }

    public static UnifiedNativeAd getNativeAd(BlenderActivity activity) {
        return activity.nativeAd;
    }

    public static void setNativeAd(BlenderActivity activity, UnifiedNativeAd ad) {
        activity.nativeAd = ad;
    }

    public static void populateNativeAdViewStatic(BlenderActivity activity, UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        activity.populateNativeAdView(ad, adView);
    }

    public static void setNativeAdLoaded(BlenderActivity activity, boolean loaded) {
        activity.nativeAdLoaded = loaded;
    }

    public static float getFingerSpacing(BlenderActivity activity, MotionEvent event) {
        return activity.calculateSpacing(event);
    }

    public static float getScaleFactor(BlenderActivity activity) {
        return activity.currentScale;
    }

    /**
     * The argument is stored as currentScale.
     */
    public static void setScaleFactor(BlenderActivity activity, float spacing) {
        activity.currentScale = spacing;
    }

    /** Sets point to the midpoint of pointers 0 and 1. */
    public static void computeMidPoint(BlenderActivity activity, PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    public static float getRotationAngleFromEvent(BlenderActivity activity, MotionEvent event) {
        return activity.calculateRotation(event);
    }

    public static void setRotationAngle(BlenderActivity activity, float angle) {
        activity.rotationOffset = angle;
    }

    public static float getRotationAngle(BlenderActivity activity) {
        return activity.rotationOffset;
    }

    /**
     * Returning true from onDown lets a GestureDetector go on delivering the rest of the gesture.
     * onDoubleTap only consumes the event.
     */
    public class StickerGestureListener extends GestureDetector.SimpleOnGestureListener {
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        public boolean onDown(MotionEvent e) {
            return true;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class BlendTask extends AsyncTask<Void, Void, String> {
        public String doInBackground(Void... voidArr) {
            // Files go to Download/<app name> on external storage. mkdirs leaves an existing
            // folder as it is.
            File directory = new File(Environment.getExternalStorageDirectory().toString() + "/Download/" + getResources().getString(R.string.app_name));
            directory.mkdirs();

            // A random number from 0 to 9999 names the file, for example Image-42.jpg. If that
            // name is taken, the delete below removes the older file before writing.
            String name = "Image-" + new Random().nextInt(10000) + ".jpg";
            File file = new File(directory, name);

            if (file.exists())
                file.delete();

            try {
                // Published before the write starts, so it is set even when writing fails.
                AdConfig.cachedBitmap = savedBitmap;
                FileOutputStream fileOutputStream = new FileOutputStream(file);

                // Quality 100 is the JPEG maximum.
                savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

                fileOutputStream.flush();
                fileOutputStream.close();
                try {
                    ContentValues contentValues = new ContentValues();
                    // Registers the file with the media store by path. A failure here is ignored
                    // and does not fail the save.
                    contentValues.put("_data", file.getAbsolutePath());
                    contentValues.put("mime_type", "image/jpeg");
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                } catch (Exception ignored) {
                }

                try {
                    // Asks the media scanner to index the new file and the folder. Errors are
                    // ignored here too.
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(file));
                    sendBroadcast(intent);
                    sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/Download/" + getResources().getString(R.string.app_name))));
                } catch (Exception ignored) {
                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // The saved file's path tells onPostExecute that the save worked; null that it failed.
            return file.getPath();
        }

        public void onPostExecute(String str) {
            super.onPostExecute(str);

            // Closes the dialog opened in onPreExecute, on both success and failure.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (str == null) {
                Toast.makeText(BlenderActivity.this, "Could not save the image", Toast.LENGTH_SHORT).show();
                return;
            }

            Toast.makeText(BlenderActivity.this, "Saved SuccessFully", Toast.LENGTH_SHORT).show();
            // SaveActivity is started before the interstitial is shown.
            startActivity(new Intent(BlenderActivity.this, SaveActivity.class));

            try {
                // Shown only when an interstitial was loaded and the screen is still in front.
                if (interstitialAd.isLoaded() && !isInBackground) {
                    interstitialAd.show();
                }
            } catch (Exception ignored) {
            }
        }

        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(BlenderActivity.this);
            progressDialog.setMessage("Saving Image.....");
            progressDialog.show();
            // The frame is captured here, on the UI thread that draws it; doInBackground only
            // writes the capture.
            frame.setDrawingCacheEnabled(true);
            savedBitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
            savedBitmap = Bitmap.createBitmap(frame.getDrawingCache());
            frame.setDrawingCacheEnabled(false);
        }
    }

}
