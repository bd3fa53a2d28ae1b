/*
 * Hosts the background eraser: it takes the bitmap left in AdConfig.cachedBitmap by the crop
 * screen, shows an import dialog while a worker thread runs EraseImageLoadTask, and then builds a
 * LogicView and a preview layer inside mainLayout. onCreate binds the seek bars and button layouts
 * to listener classes from app.ui, each built with this activity, and those classes reach its
 * state through the static get, set and run helpers. The editing view, the working bitmaps, their
 * size and the repeating shader are static fields, so they are shared with those helpers and
 * outlive a single instance. setupLogicView must have run before showModePanel or anything else
 * that touches logicView or previewImage.
 */
package com.cyreno.changer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AdConfig;
import app.ui.AdListenerImpl;
import app.ui.AutoModeClickListener;
import app.ui.ButtonUpdateRunnable;
import app.ui.EraseBackClickListener;
import app.ui.EraseBackgroundLoader;
import app.ui.EraseImageLoadTask;
import app.ui.EraseLogicCallback;
import app.ui.EraseModeOffListener;
import app.ui.EraseModeOnListener;
import app.ui.EraseNoopTouchListener;
import app.ui.EraseOffsetListener;
import app.ui.EraseRadiusListener;
import app.ui.EraseSaveListener;
import app.ui.EraseStartListener;
import app.ui.EraseThresholdListener;
import app.ui.EraseToggleClickListener;
import app.ui.EraseUndoClickListener;
import app.ui.EraseUndoRedoListener;
import app.ui.EraserModeListener;
import app.ui.ImportDismissListener;
import app.ui.InterstitialAdHelper;
import app.ui.LassoModeListener;
import app.ui.RestoreModeListener;
import app.ui.ZoomModeListener;
import app.util.ImageUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class EraseActivity extends AppCompatActivity {

    //header text
    public TextView headerText;
    // eraser
    public static LogicView logicView;
    public static Bitmap maskBitmap;
    public static Bitmap previewBitmap;
    /**
     * Read by buildPatternBitmap together with imageWidth and imageHeight, so all three must be
     * set before it runs; this class never assigns them itself.
     */
    public static Bitmap sourceBitmap;
    public static int imageHeight;
    public static int imageWidth;
    /**
     * Instance copy of the imported bitmap; getSourceBitmap returns this field, not the static
     * sourceBitmap. setupLogicView hands it to the LogicView and then recycles it, and onDestroy
     * recycles and clears it if it is non-null.
     */
    public Bitmap bmOriginal = null;
    /**
     * Repeating shader built by buildPatternBitmap from the plain, resized image; each call
     * replaces it.
     */
    public static BitmapShader patternShader;
    /**
     * importImage sets this to false before every load.
     */
    public boolean isImageLoaded = false;
    public ProgressDialog importDialog;
    public ProgressDialog saveDialog;
    public ImageView previewImage;
    /**
     * Height of the editing area, screen height minus 120 dp, set in onCreate; together with
     * screenWidth it is the target size of both bitmaps buildPatternBitmap produces.
     */
    public int panelHeight;
    public int screenWidth;
    public RelativeLayout mainLayout;
    public SeekBar radiusSeekBar;
    public SeekBar thresholdSeekBar;
    public SeekBar offsetSeekBar;
    public RelativeLayout offsetSeekBarLayout;
    public SeekBar lassoSeekBar;
    public SeekBar autoSeekBar;

    public ImageView magicButton, eraseButton, restoreButton, lassoButton, zoomButton;

    public RelativeLayout autoButtonLayout, lassoButtonLayout, eraseButtonLayout, restoreButtonLayout, zoomButtonLayout;
    public LinearLayout doneButton, backButton;
    public ImageView brushButton;
    public RelativeLayout brushButtonLayout;
    public TextView undoText, redoText;
    public ImageView backgroundImage;

    // seekbar for erase and auto cut
    public LinearLayout thresholdSeekLayout, offsetSeekLayout, lassoCutLayout;
    public RelativeLayout seekContainer;

    public RelativeLayout outsideCutLayout, insideCutLayout;

    //Undo Redo Image Buttons

    public ImageView undoButton, redoButton;

    /**
     * Created and loaded in initAds; a separate InterstitialAdHelper in adManager requests its own
     * ad.
     */
    public InterstitialAd interstitialAd;
    public InterstitialAdHelper adManager;


    /**
     * Does nothing if no save dialog was created or it is already closed, so it can be called at
     * any point.
     */
    public static void dismissSaveDialog(EraseActivity autoEraser) {
        if (autoEraser.saveDialog != null && autoEraser.saveDialog.isShowing()) {
            autoEraser.saveDialog.dismiss();
        }
    }

    public static void dismissImportDialog(EraseActivity autoEraser) {
        if (autoEraser.importDialog != null && autoEraser.importDialog.isShowing()) {
            autoEraser.importDialog.dismiss();
        }
    }


    // Accessors the app.ui handlers use. The busy flag is isImageLoaded, set when an import fails.
    public static RelativeLayout getMainLayout(EraseActivity autoEraser) {
        return autoEraser.mainLayout;
    }

    public static RelativeLayout getOffsetSeekBarLayout(EraseActivity autoEraser) {
        return autoEraser.offsetSeekBarLayout;
    }

    public static RelativeLayout getSeekContainer(EraseActivity autoEraser) {
        return autoEraser.seekContainer;
    }

    public static RelativeLayout getInsideCutLayout(EraseActivity autoEraser) {
        return autoEraser.insideCutLayout;
    }

    public static RelativeLayout getOutsideCutLayout(EraseActivity autoEraser) {
        return autoEraser.outsideCutLayout;
    }

    public static ImageView getBackgroundImage(EraseActivity autoEraser) {
        return autoEraser.backgroundImage;
    }

    public static ImageView getBrushButton(EraseActivity autoEraser) {
        return autoEraser.brushButton;
    }

    public static ImageView getEraseButton(EraseActivity autoEraser) {
        return autoEraser.eraseButton;
    }

    public static ImageView getLassoButton(EraseActivity autoEraser) {
        return autoEraser.lassoButton;
    }

    public static ImageView getMagicButton(EraseActivity autoEraser) {
        return autoEraser.magicButton;
    }

    public static ImageView getRestoreButton(EraseActivity autoEraser) {
        return autoEraser.restoreButton;
    }

    public static ImageView getZoomButton(EraseActivity autoEraser) {
        return autoEraser.zoomButton;
    }

    public static ImageView getUndoButton(EraseActivity autoEraser) {
        return autoEraser.undoButton;
    }

    public static ImageView getRedoButton(EraseActivity autoEraser) {
        return autoEraser.redoButton;
    }

    public static TextView getUndoText(EraseActivity autoEraser) {
        return autoEraser.undoText;
    }

    public static TextView getRedoText(EraseActivity autoEraser) {
        return autoEraser.redoText;
    }

    public static InterstitialAd getInterstitialAd(EraseActivity autoEraser) {
        return autoEraser.interstitialAd;
    }

    public static int getScreenWidth(EraseActivity autoEraser) {
        return autoEraser.screenWidth;
    }

    public static int getPanelHeight(EraseActivity autoEraser) {
        return autoEraser.panelHeight;
    }

    /**
     * Returns the instance field bmOriginal, not the static sourceBitmap, so the two can differ.
     */
    public static Bitmap getSourceBitmap(EraseActivity autoEraser) {
        return autoEraser.bmOriginal;
    }

    public static void setSourceBitmap(EraseActivity autoEraser, Bitmap bitmap) {
        autoEraser.bmOriginal = bitmap;
    }

    public static boolean isBusy(EraseActivity autoEraser) {
        return autoEraser.isImageLoaded;
    }

    public static void setBusy(EraseActivity autoEraser, boolean busy) {
        autoEraser.isImageLoaded = busy;
    }

    /**
     * Let handlers outside this class start the import and rebuild the editing views through the
     * activity instance.
     */
    public static void runImport(EraseActivity autoEraser) {
        autoEraser.importImage();
    }

    public static void runSetupLogicView(EraseActivity autoEraser) {
        autoEraser.setupLogicView();
    }

    /**
     * Creates a fresh interstitial with the unit id from resources, starts loading it and attaches
     * an AdListenerImpl bound to this activity; each call replaces the previous ad object.
     */
    public void initAds() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListenerImpl(this));

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_eraser);


        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window2 = getWindow();
            window2.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window2.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window2.setStatusBarColor(getResources().getColor(R.color.statusbarcolor));
        }

        // Two ad paths run side by side: this helper requests its own ad from the application
        // context, and initAds creates the activity's interstitial.
        adManager = new InterstitialAdHelper(getApplicationContext());
        adManager.requestAd();

        initAds();

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim);

        offsetSeekBarLayout = (RelativeLayout) findViewById(R.id.offset_seekbar_lay);
        seekContainer = (RelativeLayout) findViewById(R.id.rel_seek_container);
        headerText = (TextView) findViewById(R.id.headertext);
        mainLayout = (RelativeLayout) findViewById(R.id.main_rel);


        thresholdSeekLayout = (LinearLayout) findViewById(R.id.lay_threshold_seek);

        offsetSeekLayout = (LinearLayout) findViewById(R.id.lay_offset_seek);

        lassoCutLayout = (LinearLayout) findViewById(R.id.lay_lasso_cut);

        insideCutLayout = (RelativeLayout) findViewById(R.id.inside_cut_lay);
        outsideCutLayout = (RelativeLayout) findViewById(R.id.outside_cut_lay);

        //Undo Redo Image Buttons

        undoButton = (ImageView) findViewById(R.id.btn_undo);
        redoButton = (ImageView) findViewById(R.id.btn_redo);
        magicButton = (ImageView) findViewById(R.id.magic);
        eraseButton = (ImageView) findViewById(R.id.erase_btn);
        restoreButton = (ImageView) findViewById(R.id.restore_btn);
        lassoButton = (ImageView) findViewById(R.id.lasso_btn);
        zoomButton = (ImageView) findViewById(R.id.zoom_btn);
        backButton = (LinearLayout) findViewById(R.id.btn_back);
        doneButton = (LinearLayout) findViewById(R.id.btn_done);
        brushButton = (ImageView) findViewById(R.id.btn_brush);
        undoText = (TextView) findViewById(R.id.txt_undo);
        redoText = (TextView) findViewById(R.id.txt_redo);
        backgroundImage = (ImageView) findViewById(R.id.tbg_img);
        // Undo and redo start disabled before any image has been loaded.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        autoButtonLayout = (RelativeLayout) findViewById(R.id.auto_btn_rel);
        lassoButtonLayout = (RelativeLayout) findViewById(R.id.lasso_btn_rel);
        eraseButtonLayout = (RelativeLayout) findViewById(R.id.erase_btn_rel);
        restoreButtonLayout = (RelativeLayout) findViewById(R.id.restore_btn_rel);
        zoomButtonLayout = (RelativeLayout) findViewById(R.id.zoom_btn_rel);
        brushButtonLayout = (RelativeLayout) findViewById(R.id.brush_btn_rel);
        offsetSeekBar = (SeekBar) findViewById(R.id.offset_seekbar);
        autoSeekBar = (SeekBar) findViewById(R.id.offset_seekbar1);
        lassoSeekBar = (SeekBar) findViewById(R.id.offset_seekbar2);
        // One offset listener instance serves all three offset seek bars, so it receives changes
        // from whichever of them the user drags.
        EraseOffsetListener offsetChange = new EraseOffsetListener(this);
        offsetSeekBar.setOnSeekBarChangeListener(offsetChange);
        autoSeekBar.setOnSeekBarChangeListener(offsetChange);
        lassoSeekBar.setOnSeekBarChangeListener(offsetChange);
        radiusSeekBar = (SeekBar) findViewById(R.id.radius_seekbar);
        radiusSeekBar.setOnSeekBarChangeListener(new EraseRadiusListener(this));
        thresholdSeekBar = (SeekBar) findViewById(R.id.threshold_seekbar);
        thresholdSeekBar.setOnSeekBarChangeListener(new EraseThresholdListener(this));
        offsetSeekLayout.setOnTouchListener(new EraseNoopTouchListener(this));

        backButton.setOnClickListener(new EraseBackClickListener(this));
        doneButton.setOnClickListener(new EraseSaveListener(this));


        outsideCutLayout.setOnClickListener(new EraseModeOffListener(this));
        insideCutLayout.setOnClickListener(new EraseModeOnListener(this));

        undoButton.setOnClickListener(new EraseUndoClickListener(this));
        brushButtonLayout.setOnClickListener(new EraseToggleClickListener(this));


        redoButton.setOnClickListener(new EraseStartListener(this));

        autoButtonLayout.setOnClickListener(new AutoModeClickListener(this));
        lassoButtonLayout.setOnClickListener(new LassoModeListener(this));
        eraseButtonLayout.setOnClickListener(new EraserModeListener(this));
        restoreButtonLayout.setOnClickListener(new RestoreModeListener(this));
        zoomButtonLayout.setOnClickListener(new ZoomModeListener(this));

        getSharedPreferences("MyPrefs", 0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mainLayoutHeight1 = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // The editing panel leaves 120 dp of screen height for the bars; on a 1920 px tall screen
        // where 120 dp converts to 360 px, panelHeight is 1560.
        panelHeight = mainLayoutHeight1 - ImageUtils.dpToPx(this, 120);
        // The background loader is posted once through mainLayout and runs on the UI thread about
        // 1000 ms after onCreate.
        mainLayout.postDelayed(new EraseBackgroundLoader(this), 1000);
    }


    /**
     * Moves a label and icon change onto the UI thread, so it may be called from any thread; the
     * runnable receives all five values plus this activity.
     */
    public void updateLabelAndImage(TextView textView, int textResId, ImageView imageView, int imageResId, boolean enabled) {
        runOnUiThread(new ButtonUpdateRunnable(this, imageView, imageResId, enabled, textView, textResId));
    }

    /**
     * Draws the source image with a translucent green overlay and builds the
     * repeating shader from the plain image, both scaled to the editing area.
     *
     * @param bitmap the bitmap whose config is used
     * @return the overlay bitmap
     */
    public Bitmap buildPatternBitmap(Bitmap bitmap) {
        Bitmap bitmap2;
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setAlpha(80);
        // px is a margin on each side; with px = 126 and a 600×400 source, both bitmaps are
        // 852×652 before resizing.
        int px = ImageUtils.dpToPx(this, 42);
        // Only the config comes from the argument; the content and size come from the static
        // sourceBitmap, imageWidth and imageHeight.
        bitmap2 = Bitmap.createBitmap(imageWidth + px + px, imageHeight + px + px, bitmap.getConfig());

        Canvas g2 = new Canvas(bitmap2);
        g2.drawColor(Color.TRANSPARENT);
        g2.drawBitmap(sourceBitmap, px, px, null);

        // The green fill at alpha 80 of 255 covers just the image area and leaves the margin
        // transparent.
        g2.drawRect(px, px, imageWidth + px, imageHeight + px, paint);

        // A second copy without the overlay feeds the shader, so the shader samples the plain
        // image at the same size and offset as the returned overlay.
        Bitmap bitmap3 = Bitmap.createBitmap(imageWidth + px + px, imageHeight + px + px, bitmap.getConfig());
        Canvas g3 = new Canvas(bitmap3);
        g3.drawColor(Color.TRANSPARENT);
        g3.drawBitmap(sourceBitmap, px, px, null);

        // REPEAT on both axes tiles the image when drawing goes past the resized bounds; the
        // shader is kept in the static patternShader instead of being returned.
        BitmapShader mShader1 = new BitmapShader(ImageUtils.resizeBitmap(bitmap3, screenWidth, panelHeight),
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        patternShader = mShader1;

        bitmap2 = ImageUtils.resizeBitmap(bitmap2, screenWidth, panelHeight);

        return bitmap2;
    }

    /**
     * Switches the tool panel and header for the given mode id; the if blocks are independent, and
     * an id matching none of them only hides the preview and reapplies the scale. It reads
     * logicView and previewImage, so setupLogicView must have run first.
     */
    public void showModePanel(int modeId) {

        if (modeId == R.id.erase_btn_lay) {
            offsetSeekLayout.setVisibility(View.VISIBLE);
            thresholdSeekLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.erase));

        }


        if (modeId == R.id.auto_btn_lay) {


            // The seek bar shows the offset shifted by 150, so the offset 75 set in setupLogicView
            // appears as progress 225.
            autoSeekBar.setProgress(logicView.getOffset() + 150);
            offsetSeekLayout.setVisibility(View.GONE);
            thresholdSeekLayout.setVisibility(View.VISIBLE);
            lassoCutLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.auto));
        }

        if (modeId == R.id.lasso_btn_lay) {

            lassoSeekBar.setProgress(logicView.getOffset() + 150);
            offsetSeekLayout.setVisibility(View.GONE);
            thresholdSeekLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.VISIBLE);
            headerText.setText(getResources().getString(R.string.lasso));
        }

        if (modeId == R.id.restore_btn_lay) {
            offsetSeekLayout.setVisibility(View.VISIBLE);
            thresholdSeekLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.restore));
        }

        if (modeId == R.id.zoom_btn_lay) {
            offsetSeekLayout.setVisibility(View.GONE);
            thresholdSeekLayout.setVisibility(View.GONE);
            lassoCutLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.zoom));
        }


        // The preview layer is visible only in restore mode and hidden in every other mode.
        if (modeId == R.id.restore_btn_lay) {
            previewImage.setVisibility(View.VISIBLE);
        } else {
            previewImage.setVisibility(View.GONE);
        }

        // Every mode except zoom passes mainLayout's current X scale to LogicView.applyScale; zoom
        // mode leaves the view's scale as it is.
        if (modeId != R.id.zoom_btn_lay)
            logicView.applyScale(mainLayout.getScaleX());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 333 starts an import, and every other result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 333:

                    importImage();

                    return;


            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        // Releases the imported bitmap's memory and clears the field so later reads see null.
        if (bmOriginal != null) {
            bmOriginal.recycle();
            bmOriginal = null;
        }
        // The LogicView's progress dialog is closed here only when the activity is destroyed
        // without finishing, for example on a configuration change.
        if (!isFinishing()) {
            if (logicView != null && logicView.progressDialog != null && logicView.progressDialog.isShowing()) {
                logicView.progressDialog.dismiss();
            }
        }
        // Closed with its window; the dismiss listener then sees the screen destroyed and builds
        // nothing.
        dismissImportDialog(this);
        super.onDestroy();
    }

    /**
     * Starts an import of the bitmap left by CropActivity: it copies AdConfig.cachedBitmap into
     * bmOriginal, clears the busy flag, shows a spinner dialog and hands the work to
     * EraseImageLoadTask on a new thread. ImportDismissListener runs when that dialog is
     * dismissed.
     */
    public final void importImage() {
        bmOriginal = AdConfig.cachedBitmap;

        isImageLoaded = false;

        importDialog = ProgressDialog.show(this, "", getResources().getString(R.string.importing_image), true);
        // Made non-cancelable so the back key cannot close the dialog while the worker thread is
        // still running.
        importDialog.setCancelable(false);
        new Thread(new EraseImageLoadTask(this)).start();
        importDialog.setOnDismissListener(new ImportDismissListener(this));

    }

    /**
     * Rebuilds the editing views for the current bmOriginal: a new static LogicView and a preview
     * ImageView holding the overlay from buildPatternBitmap, starting with mode 0, radius 20 and
     * offset 75. bmOriginal must be non-null and not yet recycled on entry, and this method
     * recycles it at the end.
     */
    public final void setupLogicView() {
        LogicView corr = new LogicView(this);
        logicView = corr;
        previewImage = new ImageView(this);
        logicView.setImageBitmap(bmOriginal);
        previewImage.setImageBitmap(buildPatternBitmap(bmOriginal));

        logicView.setTouchEnabled(false);
        logicView.setMODE(0);
        logicView.invalidate();
        // 225 equals the starting offset 75 plus the 150 shift that showModePanel applies to the
        // other two offset bars.
        offsetSeekBar.setProgress(225);
        radiusSeekBar.setProgress(18);
        thresholdSeekBar.setProgress(20);
        logicView.setRadius(20);
        logicView.setOffset(75);
        logicView.invalidate();

        RelativeLayout relativeLayout = findViewById(R.id.main_rel_parent);
        // An earlier image's ShaderView goes, so only the new one overlays the parent.
        relativeLayout.removeView(shaderView);
        shaderView = new ShaderView(this);
        RelativeLayout.LayoutParams width = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shaderView.setLayoutParams(width);
        relativeLayout.addView(shaderView);
        logicView.setShaderView(shaderView);
        // Scale and translation go back to identity so a new image does not inherit the previous
        // zoom, and all children are removed before the two new layers are added.
        mainLayout.setScaleX(1.0f);
        mainLayout.setScaleY(1.0f);
        mainLayout.setTranslationX(0.0f);
        mainLayout.setTranslationY(0.0f);
        mainLayout.removeAllViews();
        // The preview is added first and the LogicView second, so the LogicView draws above it.
        mainLayout.addView(previewImage);

        mainLayout.addView(logicView);

        logicView.invalidate();
        previewImage.setVisibility(View.GONE);
        logicView.setUndoRedoListener(new EraseUndoRedoListener(this));
        bmOriginal.recycle();

        logicView.setActionListener(new EraseLogicCallback(this));

    }

    /**
     * Overlay view on main_rel_parent; setupLogicView replaces it and links the new one to the
     * LogicView.
     */
    public ShaderView shaderView;


}
