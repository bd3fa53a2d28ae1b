/*
 * Builds a plain-text send intent whose text is the store page for this app's own package name.
 * The chooser wrapper makes the user pick the sharing app each time.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.cyreno.changer.MainActivity;

/**
 * Offers the app's store link through a share chooser.
 */
public class MainShareClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public MainShareClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName());
        mainActivity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
