// Stand-in for the colour-picker library's positive-button listener (d.f.a.a.a_2): called when
// the user confirms, with the picked colour and the colours the dialog offered.
package d.f.a.a;

import android.content.DialogInterface;

public interface a_2 {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
