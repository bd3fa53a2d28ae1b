package app.ui;

import com.cyreno.changer.MainActivity;

import d.g.b.a.o.c_2;
import d.g.b.a.o.h_2;

public class MainAdLoadListener implements c_2<Boolean> {

    public final MainActivity mainActivity;

    public MainAdLoadListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a(h_2<Boolean> task) {
        // applyRemoteBackgroundUrl runs whether or not the task succeeded.
        if (task.d()) {
            boolean updated = task.b();

        }
        MainActivity.applyRemoteBackgroundUrl(mainActivity);
    }
}
