package com.cyreno.changer.activity;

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

import androidx.appcompat.app.AppCompatActivity;

import com.cyreno.changer.R;
import com.cyreno.changer.common.MyApplication;
import com.cyreno.changer.sticker.StickerView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.changer.core.helper.LibCallback;
import app.changer.core.helper.LibHelper;
import app.changer.core.listener.AdListenerImpl;
import app.changer.core.listener.BackClickListener;
import app.changer.core.listener.BackgroundClickListener;
import app.changer.core.listener.BlendClickListener;
import app.changer.core.listener.CancelClickListener;
import app.changer.core.listener.DelayedRunnable;
import app.changer.core.listener.DoneClickListener;
import app.changer.core.listener.ErrorListener;
import app.changer.core.listener.NativeAdListener;
import app.changer.core.listener.ResponseListener;
import app.changer.core.listener.RewardedAdCallback;
import app.changer.core.listener.SaveClickListener;
import app.changer.core.listener.StickerClickListener;
import app.changer.core.listener.TextClickListener;
import app.changer.core.listener.TouchListener;
import app.changer.core.sticker.DrawableSticker;
import app.changer.core.sticker.TextSticker;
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
import java.util.Objects;
import java.util.Random;

/**
 * Single screen for blending, opacity, stickers, text and saving. The static fields point at the
 * latest created instance and its views, so each onCreate overwrites them.
 */
public class BlenderActivity extends AppCompatActivity implements LibCallback {
    @SuppressLint("StaticFieldLeak")
    public static BlenderActivity instance;
    @SuppressLint("StaticFieldLeak")
    public static ImageView displayImage;

    public static Bitmap backgroundBitmap;

    @SuppressLint("StaticFieldLeak")
    public static SeekBar alphaSeekBar, opacitySeekBar, borderSeekBar;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix savedMatrix = new Matrix();
    public final PointF startPoint = new PointF();
    public final PointF midPoint = new PointF();
    public int screenHeight;
    public int screenWidth;
    public LibHelper libHelper;
    public LibHelper.Callback libHelperCallback;
    public ImageView backButton;
    public ImageView blendImage;
    public ImageView bgImage;
    public FrameLayout frame;
    /**
     * Set false in onCreate and onResume, and true in onPause, onStop and onDestroy. SaveImageTask
     * reads it so the interstitial is shown only while this screen is in front.
     */
    public boolean isInBackground;
    public boolean nativeAdLoaded;
    public ImageView stickerButton;
    public StickerView stickerView;
    public ImageView textButton;
    public d.g.b.b.a.z.a_2 interstitialAd;
    public ImageView textureImage;
    public Bitmap savedBitmap;
    public ImageView saveButton;
    public float[] matrixValues = null;
    public float initialRotation = 0f;
    public int touchMode = 6;
    public float currentScale = 1f;
    public float rotationOffset = 0f;
    public d.g.b.b.a.b0.a_2 nativeAdLoader;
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
     * A null body or call-to-action value hides that view with INVISIBLE, so it keeps its space. A
     * missing icon uses GONE, so it frees its space. The ad is attached only after all views are
     * registered and filled.
     */
    public void populateNativeAdView(d.g.b.b.a.b0.a_2 nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.d());

        if (nativeAd.b() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.c());
        }
        if (((k80) nativeAd).c == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(((k80) nativeAd).c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Typeface typeface;
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -1 is Activity.RESULT_OK. Request 888 adds the image held in
        // AppConstants.stickerBitmap as a sticker.
        if (resultCode == -1 && requestCode == 888) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), AppConstants.stickerBitmap);
            StickerView view = stickerView;
            DrawableSticker sticker = new DrawableSticker(bitmapDrawable);
            // Centre the sticker first, then scale about the view centre so it stays centred. The
            // halves use integer division, so odd sizes are off by at most half a pixel.
            sticker.matrix.postTranslate((float) ((view.getWidth() - sticker.getWidth()) / 2), (float) ((view.getHeight() - sticker.getHeight()) / 2));
            // Scale so the drawable fills a quarter of the view's shorter side. For a 1080x1920
            // view and a 540 px wide drawable: 1080 / 540 = 2, and 2 / 4 = 0.5, so the sticker is
            // 270 px wide.
            float minimumScale = (((float) view.getWidth()) < ((float) view.getHeight()) ? ((float) view.getWidth()) / ((float) sticker.drawable.getIntrinsicWidth()) : ((float) view.getHeight()) / ((float) sticker.drawable.getIntrinsicHeight())) / 4.0f;
            Matrix matrix = sticker.matrix;
            matrix.postScale(minimumScale, minimumScale, (float) (view.getWidth() / 2), (float) (view.getHeight() / 2));
            // The new sticker becomes current and is drawn last. invalidate() schedules the
            // redraw.
            view.currentSticker = sticker;
            view.stickers.add(view.currentSticker);
            view.invalidate();
        }

        // Request 125 returns text, colour and font for a new text sticker.
        if (-1 == resultCode && 125 == requestCode) {
            Layout.Alignment align = Layout.Alignment.ALIGN_CENTER;
            TextSticker textSticker = new TextSticker(this);
            textSticker.setDrawable(b.i.f.a_2.c_2.b(getApplicationContext(), R.drawable.transparent_background));
            textSticker.text = data.getStringExtra("NAME_BACK");

            // The default -16777216 is 0xFF000000, opaque black.
            int color = data.getIntExtra("TEXT_COLOR", -16777216);
            textSticker.textPaint.setColor(color);

            // An empty font path keeps the paint's current typeface. Any other value is read as an
            // asset path.
            if (!data.getStringExtra("TEXT_FONT").equalsIgnoreCase("")) {
                typeface = Typeface.createFromAsset(getAssets(), data.getStringExtra("TEXT_FONT"));
                textSticker.textPaint.setTypeface(typeface);
            }
            textSticker.alignment = align;
            // The layout is rebuilt after text, paint and alignment are set, so it uses all of
            // them.
            textSticker.updateLayout();
            stickerView.addSticker(textSticker);
        }
    }

    @SuppressLint({"WrongThread", "WrongThread", "WrongConstant", "ClickableViewAccessibility"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_blender);
        getWindow().setBackgroundDrawable(null);
        instance = this;
        isInBackground = false;

        // Ad loading starts before any view lookup and does not depend on the views.
        d.g.b.b.a.z.a_2.a(this, MyApplication.getInterstitialAdId(),
                new d.g.b.b.a.f_2(new d.g.b.b.a.f_2.a_2()), new RewardedAdCallback(this));

        String nativeAdId = MyApplication.getNativeAdId();
        b.b0.a_2.q(this, "context cannot be null");
        dr clientFactory = fr.f.b;
        j50 adapterCreator = new j50();
        wr loaderBuilder = (wr) new yq(clientFactory, this, nativeAdId, adapterCreator).d(this, false);
        NativeAdListener nativeAdListener = new NativeAdListener(this);
        // Each registration failure is logged and loading continues with the remaining steps.
        try {
            loaderBuilder.i3(new l80(nativeAdListener));
        } catch (RemoteException e) {
            g1.k("Failed to add google native ad listener", e);
        }
        AdListenerImpl adListener = new AdListenerImpl(this);
        try {
            loaderBuilder.E3(new zp(adListener));
        } catch (RemoteException e) {
            g1.k("Failed to set AdListener.", e);
        }
        d.g.b.b.a.e_2 adLoader;
        try {
            // If building fails, a fallback loader is created so the load call below still has an
            // object to use.
            adLoader = new d.g.b.b.a.e_2(this, loaderBuilder.b(), hq.a);
        } catch (RemoteException e) {
            g1.h("Failed to build AdLoader.", e);
            adLoader = new d.g.b.b.a.e_2(this, new bu(new cu()), hq.a);
        }
        pt requestBuilder = new pt();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        qt request = new qt(requestBuilder);
        try {
            adLoader.c.i1(adLoader.a.a(adLoader.b_4, request));
        } catch (RemoteException e) {
            g1.h("Failed to load ad.", e);
        }
        backButton = findViewById(R.id.back);
        saveButton = findViewById(R.id.img_save);
        displayImage = findViewById(R.id.displayimage);
        frame = findViewById(R.id.frame);

        blendImage = findViewById(R.id.blend);
        bgImage = findViewById(R.id.bg);

        stickerButton = findViewById(R.id.sticker);
        textButton = findViewById(R.id.text);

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
        try {
            if (displayImage != null) {
                displayImage.setImageBitmap(AppConstants.editedBitmap);
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }

        blendButtonLayout.setOnClickListener(new BlendClickListener(this));
        backgroundButtonLayout.setOnClickListener(new BackgroundClickListener(this));
        stickerButtonLayout.setOnClickListener(new StickerClickListener(this));
        textButtonLayout.setOnClickListener(new TextClickListener(this));

        backButton.setOnClickListener(new BackClickListener(this));

        saveButton.setOnClickListener(new SaveClickListener(this));


        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The request is queued only with an active connection and a non-null
        // AppConstants.requestUrl. Without a connection, only a toast is shown.
        boolean connection = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();

        if (connection) {
            if (AppConstants.requestUrl != null) {
                d.b.b.w.j_2 jsonObjectRequest = new d.b.b.w.j_2
                        (0, AppConstants.requestUrl, ResponseListener.INSTANCE, ErrorListener.INSTANCE);

                b.b0.a_2.n0(getApplicationContext()).a(jsonObjectRequest);
            }

        } else
            Toast.makeText(getApplicationContext(), "Please Check your Internet connectivity First", Toast.LENGTH_LONG).show();


        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is passed on as 1, so H0 never receives 0. The content description
                // records the value actually applied.
                if (progress == 0) {
                    displayImage.setImageBitmap(b.b0.a_2.H0(backgroundBitmap, 1));
                    displayImage.setContentDescription("1");
                } else if (backgroundBitmap == null) {
                    opacitySeekBar.setEnabled(false);
                    Toast.makeText(getApplicationContext(), "Please touch on image first.", Toast.LENGTH_SHORT).show();
                } else {
                    // Re-enables the bar after it was disabled for a missing background.
                    opacitySeekBar.setEnabled(true);
                    displayImage.setImageBitmap(b.b0.a_2.H0(backgroundBitmap, progress));
                    displayImage.setContentDescription("" + progress);
                }
            }
        });
        borderSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverted: a larger progress gives a lower alpha. With a max of 255, progress 0
                // is fully opaque and 255 is fully transparent.
                displayImage.setImageAlpha(borderSeekBar.getMax() - progress);
            }
        });

        cancelButton.setOnClickListener(new CancelClickListener(this));

        doneButton.setOnClickListener(new DoneClickListener(this));

        // DelayedRunnable runs about one second after creation, on the main layout's handler.
        mainLayout.postDelayed(new DelayedRunnable(this), 1000);

        displayImage.setOnTouchListener(new TouchListener(this));
    }

    /**
     * Returns the squared distance between pointers 0 and 1, with no square root. Points (0,0) and
     * (3,4) give 25, not 5. Any threshold compared with it must also be squared. Needs at least
     * two pointers.
     */
    public final float calculateSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (x * x) + (y * y);
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, in the range -180..180. dx = dy >
     * 0 gives 45. Needs at least two pointers.
     */
    public final float calculateRotation(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2((double) (event.getY(0) - event.getY(1)), (double) (event.getX(0) - event.getX(1))));
    }

    public void onBackPressed() {
        // Clears the image before finishing so the view stops referencing the bitmap.
        displayImage.setImageBitmap(null);
        finish();
    }

    public void onDestroy() {
        super.onDestroy();
        isInBackground = true;

        d.g.b.b.a.b0.a_2 unifiedNativeAd = nativeAdLoader;
        if (unifiedNativeAd != null) {
            // Releases the loaded native ad, if one arrived.
            unifiedNativeAd.a();
        }
    }

    public void onPause() {
        super.onPause();
        isInBackground = true;
    }

    public void onResume() {
        super.onResume();
        // Any lock left on the sticker view is cleared whenever the screen returns.
        stickerView.setLocked(false);
        isInBackground = false;
    }

    public void onStop() {
        super.onStop();
        isInBackground = true;
    }

    public static class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        /**
         * Returning true from onDown claims the gesture, so the detector keeps receiving the
         * events that make up a double tap.
         */
        public boolean onDown(MotionEvent e) {
            return true;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        @SuppressLint("WrongThread")
        public String doInBackground(Void... voidArr) {
            // This is the same folder that CreationActivity lists.
            File directory = new File(Environment.getExternalStorageDirectory().toString() + "/Download/" + getResources().getString(R.string.app_name));
            directory.mkdirs();

            // Names run from Image-0 to Image-9999. A clash deletes the older file, so an earlier
            // save with the same number is replaced.
            String name = "Image-" + new Random().nextInt(10000) + ".jpg";
            File file = new File(directory, name);

            if (file.exists())
                file.delete();

            try {
                frame.setDrawingCacheEnabled(true);
                savedBitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
                // The drawing cache is copied so the bitmap survives the cache being released when
                // caching is turned off below.
                savedBitmap = Bitmap.createBitmap(frame.getDrawingCache());
                frame.setDrawingCacheEnabled(false);

                // Published before the file is written, so it is set even if writing fails.
                AppConstants.editedBitmap = savedBitmap;
                FileOutputStream fileOutputStream = new FileOutputStream(file);

                // JPEG at quality 100.
                savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

                fileOutputStream.flush();
                fileOutputStream.close();
                // Failures in MediaStore registration and media broadcasts are ignored, because
                // the file is already written.
                try {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_data", file.getAbsolutePath());
                    contentValues.put("mime_type", "image/jpeg");
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                } catch (Exception ignored) {
                }

                try {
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
            // Both paths return null, so onPostExecute receives no success flag.
            return null;
        }

        public void onPostExecute(String str) {
            super.onPostExecute(str);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            Toast.makeText(BlenderActivity.this, "Saved SuccessFully", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(BlenderActivity.this, SaveActivity.class));

            try {
                // Shown only when an interstitial was loaded and the screen is still in front.
                // adShown is set only after show succeeds without an exception.
                if (interstitialAd != null && !isInBackground) {
                    interstitialAd.d(BlenderActivity.this);
                    MyApplication.instance.adShown = true;
                }
            } catch (Exception ignored) {
            }
        }

        public void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before the background work starts, and dismissed in
            // onPostExecute if still showing.
            progressDialog = new ProgressDialog(BlenderActivity.this);
            progressDialog.setMessage("Saving Image.....");
            progressDialog.show();
        }
    }

}
