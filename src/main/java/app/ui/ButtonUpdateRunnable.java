/*
 * Runnable that applies a state prepared in advance to two views: a background drawable and
 * enabled flag on the image view, and value as decimal text on the text view. Every value is
 * captured at construction, and the EraseActivity argument is not kept.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyreno.changer.EraseActivity;

public class ButtonUpdateRunnable implements Runnable {

    public final ImageView imageView;
    public final int backgroundRes;
    public final boolean enabled;
    public final TextView textView;
    public final int value;

    public ButtonUpdateRunnable(EraseActivity eraseActivity, ImageView imageView, int drawableRes, boolean enabled, TextView textView, int value) {
        this.imageView = imageView;
        this.backgroundRes = drawableRes;
        this.enabled = enabled;
        this.textView = textView;
        this.value = value;
    }

    @Override
    public void run() {
        this.imageView.setBackgroundResource(this.backgroundRes);
        this.imageView.setEnabled(this.enabled);
        this.textView.setText(String.valueOf(this.value));
    }
}
