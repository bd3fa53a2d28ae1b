/*
 * Color picker callback for the type screen that applies the selected color to the activity's text
 * view; the dialog and the full color list are ignored.
 */
package app.ui;

import android.content.DialogInterface;

import com.cyreno.changer.TypeActivity;

import d.f.a.a.a_2;

public class TextColorPicker implements a_2 {
    public final TypeActivity activity;

    public TextColorPicker(TypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        activity.textView.setTextColor(selectedColor);
    }
}
