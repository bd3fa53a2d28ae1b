// Stand-in for the colour-picker library's dialog builder (package d.f.a.a): a small working
// replacement. It shows a dialog with a row of colour swatches (each tagged with its colour);
// a tap selects one (d.f.a.g_2 hears it), the positive button hands it to d.f.a.a.a_2.
package d.f.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerDialogBuilder {
    /**
     * Only these eight swatches can be picked, unlike the real picker, which offers a colour
     * wheel.
     */
    private static final Integer[] COLORS = {0xFF000000, 0xFFFFFFFF, 0xFFF44336, 0xFFFF9800,
            0xFFFFEB3B, 0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0};

    private final AlertDialog.Builder builder;
    private final LinearLayout row;
    private int selected;
    private d.f.a.g_2 selectedListener;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        row = new LinearLayout(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (Integer color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setTag(color);
            swatch.setOnClickListener(v -> select(color));
            row.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        builder.setView(row);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /** Marks the starting colour; the picked colour stays this one until a swatch is tapped. */
    public ColorPickerDialogBuilder initialColor(int color) {
        selected = color;
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setAlpha((Integer) row.getChildAt(i).getTag() == color ? 1f : 0.4f);
        }
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(d.f.a.g_2 listener) {
        selectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, a_2 listener) {
        // allColors is always a copy of the eight swatches here; in the real builder it holds the
        // picker's colour slots.
        builder.setPositiveButton(text, (dialog, which) -> listener.a(dialog, selected, COLORS.clone()));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }

    private void select(int color) {
        initialColor(color);
        if (selectedListener != null) {
            selectedListener.a(color);
        }
    }
}
