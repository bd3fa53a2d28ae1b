package app.ui;

import com.cyreno.changer.MainActivity;

/**
 * Error callback that ignores every error; the activity argument is not stored.
 */
public class EmptyResponseListener implements d.c.b.r.a_2 {
    public EmptyResponseListener(MainActivity activity) {}

    @Override
    public void a(d.c.b.v error) {
    }
}
