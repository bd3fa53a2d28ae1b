/*
 * Runs the image-erasing screen. onCreate wires the toolbar, seek bars and tool buttons to
 * listener objects that each receive this activity, measures the display, and after 200 ms hands
 * start-up to EraseInitRunnable. loadImage takes AppConstants.selectedBitmap and runs
 * ImportImageRunnable on a new thread behind a non-cancelable progress dialog. When that dialog is
 * dismissed, its listener either reports failure and finishes, or builds the LogicView editing
 * surface, a tinted preview and the brush shader from the static size and mask fields, which must
 * be filled by then. Fields are public, and some are static, so the listeners and LogicView can
 * share them.
 */
package com.cyreno.changer.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyreno.changer.R;
import com.cyreno.changer.common.LogicView;
import com.cyreno.changer.common.MyApplication;
import com.cyreno.changer.common.ShaderView;

import app.editor.tools.data.AppConstants;
import app.editor.tools.listeners.AutoClickListener;
import app.editor.tools.listeners.BackClickListener;
import app.editor.tools.listeners.BrushClickListener;
import app.editor.tools.listeners.ButtonStateRunnable;
import app.editor.tools.listeners.DoneClickListener;
import app.editor.tools.listeners.EraseActionListener;
import app.editor.tools.listeners.EraseAdLoadCallback;
import app.editor.tools.listeners.EraseClickListener;
import app.editor.tools.listeners.EraseInitRunnable;
import app.editor.tools.listeners.EraseUndoRedoListener;
import app.editor.tools.listeners.ImportImageRunnable;
import app.editor.tools.listeners.InsideCutClickListener;
import app.editor.tools.listeners.LassoClickListener;
import app.editor.tools.listeners.OffsetSeekBarListener;
import app.editor.tools.listeners.OffsetTouchListener;
import app.editor.tools.listeners.OutsideCutClickListener;
import app.editor.tools.listeners.RadiusSeekBarListener;
import app.editor.tools.listeners.RedoClickListener;
import app.editor.tools.listeners.RestoreClickListener;
import app.editor.tools.listeners.ThresholdSeekBarListener;
import app.editor.tools.listeners.UndoClickListener;
import app.editor.tools.listeners.ZoomClickListener;
import d.g.b.b.a.f_2;

public class EraseActivity extends AppCompatActivity{

    public d.g.b.b.a.z.a_2 adController;
    public RelativeLayout offsetSeekLayout, seekContainer, insideCutLayout, outsideCutLayout;
    /**
     * These are static, so code outside this instance reads and sets them; maskBitmap, imageWidth
     * and imageHeight are read when the editing surface is built and must be set before the import
     * dialog closes.
     */
    public static Bitmap sourceBitmapBackup, previewBitmapBackup, maskBitmap;
    /**
     * This is released in onDestroy and again at the end of a successful import; it is null once
     * onDestroy has run.
     */
    public Bitmap sourceBitmap = null;
    public ImageView undoButton, redoButton;
    public ImageView magicButton, eraseButton, restoreButton, lassoButton, zoomButton, brushButton,
            toolbarImage;
    /**
     * The brush shader repeats the padded, untinted mask, scaled to screenWidth by canvasHeight,
     * in both directions.
     */
    public static BitmapShader brushShader;
    public ImageView previewImage;
    /**
     * loadImage resets this; if it is true when the import dialog closes, the activity shows an
     * error and finishes instead of building the editor.
     */
    public boolean importFailed = false;
    public ProgressDialog importDialog;
    public static int imageWidth, imageHeight;
    public LinearLayout thresholdLayout, offsetLayout, lassoLayout;
    /**
     * It stays null until the first import succeeds and is replaced by each later import, so
     * onDestroy checks it for null.
     */
    public static LogicView logicView;
    public RelativeLayout mainLayout;
    public SeekBar offsetSeekBar, autoSeekBar, lassoSeekBar, radiusSeekBar, thresholdSeekBar;
    public TextView headerText, undoText, redoText;
    /**
     * These are the target size for the scaled preview and shader bitmaps, and are set in onCreate
     * from the display metrics.
     */
    public int screenWidth, canvasHeight;
    public ProgressDialog processingDialog;
    /**
     * It is false while resumed; onPause, onStop and onDestroy set it true.
     */
    public boolean isPaused;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);

        isPaused = false;
        // This requests an interstitial for the id from MyApplication; EraseAdLoadCallback gets
        // the outcome.
        f_2 adRequest = new f_2(new f_2.a_2());
        d.g.b.b.a.z.a_2.a(this, MyApplication.getInterstitialId(), adRequest, new EraseAdLoadCallback(this));

        offsetSeekLayout = findViewById(R.id.offset_seekbar_lay);
        seekContainer = findViewById(R.id.rel_seek_container);
        headerText = findViewById(R.id.headertext);
        mainLayout = findViewById(R.id.main_rel);
        thresholdLayout = findViewById(R.id.lay_threshold_seek);
        offsetLayout = findViewById(R.id.lay_offset_seek);
        lassoLayout = findViewById(R.id.lay_lasso_cut);
        insideCutLayout = findViewById(R.id.inside_cut_lay);
        outsideCutLayout = findViewById(R.id.outside_cut_lay);

        redoButton = findViewById(R.id.btn_redo);
        magicButton = findViewById(R.id.magic);
        eraseButton = findViewById(R.id.erase_btn);
        restoreButton = findViewById(R.id.restore_btn);
        lassoButton = findViewById(R.id.lasso_btn);
        zoomButton = findViewById(R.id.zoom_btn);
        LinearLayout backButton = findViewById(R.id.btn_back);
        LinearLayout doneButton = findViewById(R.id.btn_done);
        brushButton = findViewById(R.id.btn_brush);

        undoText = findViewById(R.id.txt_undo);
        redoText = findViewById(R.id.txt_redo);
        toolbarImage = findViewById(R.id.tbg_img);

        undoButton = findViewById(R.id.btn_undo);
        // Undo and redo start disabled; their listener is only attached to LogicView after an
        // import succeeds.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);

        RelativeLayout autoButtonLayout = findViewById(R.id.auto_btn_rel);
        RelativeLayout lassoButtonLayout = findViewById(R.id.lasso_btn_rel);
        RelativeLayout eraseButtonLayout = findViewById(R.id.erase_btn_rel);
        RelativeLayout restoreButtonLayout = findViewById(R.id.restore_btn_rel);
        RelativeLayout zoomButtonLayout = findViewById(R.id.zoom_btn_rel);
        RelativeLayout brushButtonLayout = findViewById(R.id.brush_btn_rel);

        offsetSeekBar = findViewById(R.id.offset_seekbar);
        autoSeekBar = findViewById(R.id.offset_seekbar1);
        lassoSeekBar = findViewById(R.id.offset_seekbar2);

        // A single listener instance is shared by all three offset bars.
        OffsetSeekBarListener offsetListener = new OffsetSeekBarListener(this);
        offsetSeekBar.setOnSeekBarChangeListener(offsetListener);
        autoSeekBar.setOnSeekBarChangeListener(offsetListener);
        lassoSeekBar.setOnSeekBarChangeListener(offsetListener);

        radiusSeekBar = findViewById(R.id.radius_seekbar);
        radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekBarListener(this));

        thresholdSeekBar = findViewById(R.id.threshold_seekbar);
        thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekBarListener(this));

        // The touch listener is a shared singleton rather than a per-activity object.
        offsetLayout.setOnTouchListener(OffsetTouchListener.INSTANCE);
        backButton.setOnClickListener(new BackClickListener(this));
        doneButton.setOnClickListener(new DoneClickListener(this));
        outsideCutLayout.setOnClickListener(new OutsideCutClickListener(this));
        insideCutLayout.setOnClickListener(new InsideCutClickListener(this));
        undoButton.setOnClickListener(new UndoClickListener(this));
        brushButtonLayout.setOnClickListener(new BrushClickListener(this));

        redoButton.setOnClickListener(new RedoClickListener(this));

        autoButtonLayout.setOnClickListener(new AutoClickListener(this));
        lassoButtonLayout.setOnClickListener(new LassoClickListener(this));
        eraseButtonLayout.setOnClickListener(new EraseClickListener(this));
        restoreButtonLayout.setOnClickListener(new RestoreClickListener(this));
        zoomButtonLayout.setOnClickListener(new ZoomClickListener(this));

        getSharedPreferences("MyPrefs", 0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // canvasHeight is the display height minus what b.b0.a_2.L returns for this activity and
        // 120; the imported views are scaled to screenWidth by canvasHeight.
        canvasHeight = height - b.b0.a_2.L(this, 120);
        // Posting on mainLayout runs EraseInitRunnable on the UI thread 200 ms later, after the
        // layout has been set.
        mainLayout.postDelayed(new EraseInitRunnable(this), 200);
    }

    @Override
    public void onDestroy() {
        // The source bitmap is recycled and cleared before the dialogs below are dismissed.
        Bitmap bitmap = sourceBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            sourceBitmap = null;
        }
        // The shared LogicView's progress dialog is only dismissed when the activity is not
        // finishing and the dialog is showing.
        if (!isFinishing() && logicView != null && logicView.progressDialog != null
                && logicView.progressDialog.isShowing()) {
            logicView.progressDialog.dismiss();
        }
        dismissImportDialog();
        if (processingDialog != null && processingDialog.isShowing()) {
            processingDialog.dismiss();
        }
        this.isPaused = true;
        super.onDestroy();
    }

    /**
     * It only dismisses a dialog that exists and is showing, so it may be called before loadImage
     * or after the dialog has closed.
     */
    public final void dismissImportDialog() {
        if (importDialog != null && importDialog.isShowing()) {
            importDialog.dismiss();
        }
    }

    /**
     * This starts an import: ImportImageRunnable works on a new thread while a blocking dialog is
     * shown, and all view set-up happens in the dialog's dismiss listener.
     */
    public final void loadImage() {
        sourceBitmap = AppConstants.selectedBitmap;

        // It is cleared before the worker starts, so a failure from an earlier import does not end
        // this one.
        importFailed = false;

        importDialog = ProgressDialog.show(this, "",
                getResources().getString(R.string.importing_image), true);
        // Because the dialog is not cancelable, it only closes through a dismiss call, and that
        // call runs the listener below.
        importDialog.setCancelable(false);
        new Thread(new ImportImageRunnable(this)).start();
        // This listener fires on any dismissal of importDialog, including dismissImportDialog()
        // from onDestroy. That one comes after sourceBitmap is released, so nothing is built then.
        importDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A dismissal after destruction builds nothing.
                if (isDestroyed()) {
                    return;
                }
                // The worker's result is read from this flag, so it must be set before the dialog
                // is dismissed.
                if (importFailed) {
                    Toast.makeText(EraseActivity.this,
                            getResources().getString(R.string.import_error), Toast.LENGTH_LONG)
                            .show();
                    finish();
                    return;
                }
                // A new LogicView replaces the static one from any earlier import.
                logicView = new LogicView(EraseActivity.this);
                previewImage = new ImageView(EraseActivity.this);
                logicView.setImageBitmap(sourceBitmap);
                ImageView imageView = previewImage;
                Bitmap bitmap = sourceBitmap;
                // Green at alpha 80 out of 255 tints the image area in the preview.
                Paint paint = new Paint();
                paint.setColor(Color.GREEN);
                paint.setAlpha(80);
                // padding is what b.b0.a_2.L returns for 42, and both scratch bitmaps get this
                // border on every side.
                int padding = b.b0.a_2.L(EraseActivity.this, 42);
                // For example, a 500 by 400 image with a padding of 60 gives a 620 by 520 bitmap,
                // with the mask drawn from (60, 60) to (560, 460).
                Bitmap bitmapCopy =
                        Bitmap.createBitmap(EraseActivity.imageWidth + padding + padding,
                                EraseActivity.imageHeight + padding + padding,
                                bitmap.getConfig());
                Canvas canvas = new Canvas(bitmapCopy);
                // drawColor(0) fills with fully transparent pixels, so the border stays clear.
                canvas.drawColor(0);
                int width = imageWidth;
                int height = imageHeight;
                canvas.drawBitmap(maskBitmap, padding, padding, null);
                // The tint covers exactly the image area inside the border, drawn on top of the
                // mask.
                canvas.drawRect(padding, padding, (width + padding), (height + padding), paint);
                // A second copy holds the mask without the tint and becomes the texture of the
                // brush shader.
                Bitmap bitmapCopy2 =
                        Bitmap.createBitmap(imageWidth + padding + padding, imageHeight + padding + padding,
                                bitmap.getConfig());
                Canvas canvas2 = new Canvas(bitmapCopy2);
                canvas2.drawColor(0);
                canvas2.drawBitmap(maskBitmap, padding, padding, null);
                brushShader =
                        new BitmapShader(b.b0.a_2.E0(bitmapCopy2, screenWidth, canvasHeight),
                                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                // The preview shows the tinted copy scaled to the canvas size.
                imageView.setImageBitmap(b.b0.a_2.E0(bitmapCopy, screenWidth, canvasHeight));
                logicView.setTouchActive(false);
                logicView.setMODE(0);
                logicView.invalidate();
                // The offset bar at 225 matches the LogicView offset of 75 set below, under the
                // +150 mapping used by showModeLayout; the radius bar starts at 18 while
                // LogicView's radius is set to 20.
                offsetSeekBar.setProgress(225);
                radiusSeekBar.setProgress(18);
                thresholdSeekBar.setProgress(20);
                logicView.setRadius(20);
                logicView.setOffset(75);
                logicView.invalidate();
                RelativeLayout mainParentLayout = findViewById(R.id.main_rel_parent);
                ShaderView shaderView = new ShaderView(EraseActivity.this);
                // Here -1 means MATCH_PARENT, so the ShaderView fills the parent layout before it
                // is handed to LogicView.
                shaderView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                mainParentLayout.addView(shaderView);
                logicView.setShaderView(shaderView);
                // The scale and translation of mainLayout are reset, so the new views start
                // unzoomed and unshifted.
                mainLayout.setScaleX(1.0f);
                mainLayout.setScaleY(1.0f);
                mainLayout.setTranslationX(0.0f);
                mainLayout.setTranslationY(0.0f);
                // Adding previewImage first places it under LogicView in drawing order.
                mainLayout.removeAllViews();
                mainLayout.addView(previewImage);
                mainLayout.addView(logicView);
                logicView.invalidate();
                // The preview stays hidden until showModeLayout selects restore mode.
                previewImage.setVisibility(View.GONE);
                logicView.setUndoRedoListener(new EraseUndoRedoListener(EraseActivity.this));
                sourceBitmap.recycle();
                logicView.setActionListener(new EraseActionListener(EraseActivity.this));
            }
        });
    }

    /**
     * The update is posted as a ButtonStateRunnable to the UI thread, so this may be called from a
     * worker thread.
     */
    public void updateViewsOnUi(final TextView textView, final int textColor, final ImageView imageView,
                                final int imageResource, final boolean enabled) {
        runOnUiThread(new ButtonStateRunnable(imageView, imageResource, enabled, textView, textColor));
    }

    /**
     * It switches the control panel and header for a tool, given the id of that tool's button
     * layout, and it needs a finished import because it reads logicView and previewImage. An id
     * that matches none of the five leaves the panels and header unchanged, but still hides the
     * preview and updates LogicView's scale.
     */
    public void showModeLayout(int mode) {
        if (mode == R.id.erase_btn_lay) {
            offsetLayout.setVisibility(View.VISIBLE);
            thresholdLayout.setVisibility(View.GONE);
            lassoLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.erase));
        }
        if (mode == R.id.auto_btn_lay) {
            // The auto and lasso bars show LogicView's offset plus 150, so an offset of 75 puts
            // the bar at 225.
            autoSeekBar.setProgress(logicView.getOffset() + 150);
            offsetLayout.setVisibility(View.GONE);
            thresholdLayout.setVisibility(View.VISIBLE);
            lassoLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.auto));
        }
        if (mode == R.id.lasso_btn_lay) {
            lassoSeekBar.setProgress(logicView.getOffset() + 150);
            offsetLayout.setVisibility(View.GONE);
            thresholdLayout.setVisibility(View.GONE);
            lassoLayout.setVisibility(View.VISIBLE);
            headerText.setText(getResources().getString(R.string.lasso));
        }
        if (mode == R.id.restore_btn_lay) {
            offsetLayout.setVisibility(View.VISIBLE);
            thresholdLayout.setVisibility(View.GONE);
            lassoLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.restore));
        }
        if (mode == R.id.zoom_btn_lay) {
            offsetLayout.setVisibility(View.GONE);
            thresholdLayout.setVisibility(View.GONE);
            lassoLayout.setVisibility(View.GONE);
            headerText.setText(getResources().getString(R.string.zoom));
        }
        // Only restore mode shows the preview beneath LogicView.
        if (mode == R.id.restore_btn_lay) {
            previewImage.setVisibility(View.VISIBLE);
        } else {
            previewImage.setVisibility(View.GONE);
        }
        // Every mode except zoom passes mainLayout's current x scale to LogicView.
        if (mode != R.id.zoom_btn_lay) {
            logicView.updateScale(mainLayout.getScaleX());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 333 starts a new import.
        if (resultCode == RESULT_OK && requestCode == 333) {
            loadImage();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isPaused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isPaused = true;
    }
}
