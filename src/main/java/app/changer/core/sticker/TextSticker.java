/*
 * Lays text out as a StaticLayout sized to its widest line and draws it through the base sticker's
 * matrix, over the drawable if there is one. Width and height come from layout, so layout must
 * exist before either is read; the constructor builds it at once.
 */
package app.changer.core.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text sticker: its text laid out with textPaint and alignment, over its drawable stretched to
 * the text's size. Set the fields, then call updateLayout.
 */
public class TextSticker extends DrawableSticker {
    public String text = "";
    public final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public StaticLayout layout;

    public TextSticker(Context context) {
        super(null);
        // The starting size is 32 dp, turned into pixels with the screen density.
        textPaint.setTextSize(32 * context.getResources().getDisplayMetrics().density);
        updateLayout();
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /** Lays the text out again, one line per line of text, as wide as its widest line. */
    public void updateLayout() {
        // Width starts at 1, so an empty text still gets a valid layout width.
        int width = 1;
        // Example: lines measuring 120.3 and 80 px give a width of 121, so the longest line fits
        // without wrapping.
        for (String line : text.split("\n")) {
            width = Math.max(width, (int) Math.ceil(textPaint.measureText(line)));
        }
        layout = new StaticLayout(text, textPaint, width, alignment, 1f, 0f, false);
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        return layout.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // The base draw paints the drawable, if any, under the text; the text then gets its own
        // save, concat and restore with the same matrix.
        super.draw(canvas);
        canvas.save();
        canvas.concat(matrix);
        layout.draw(canvas);
        canvas.restore();
    }
}
