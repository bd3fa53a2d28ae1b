// Stand-in for the colour-picker library's "colour selected" listener (d.f.a.g_2): called with
// each colour the user taps in the picker dialog, before it is confirmed.
package d.f.a;

public interface g_2 {
    void a(int selectedColor);
}
