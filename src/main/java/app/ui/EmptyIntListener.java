/*
 * Implements the single-int callback with an empty body; the index passed in is ignored.
 */
package app.ui;

import com.cyreno.changer.TypeActivity;

public class EmptyIntListener implements d.f.a.g_2 {
    public EmptyIntListener(TypeActivity activity) {}

    @Override
    public void a(int index) {}
}
