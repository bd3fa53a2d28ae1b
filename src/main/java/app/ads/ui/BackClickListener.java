/*
 * Click handler that passes a view click to AdActivity's back-press handling, so a button in the
 * layout acts as back.
 */
package app.ads.ui;

import android.view.View;

import com.cyreno.changer.Advertize.AdActivity;

public class BackClickListener implements View.OnClickListener {

    public final AdActivity activity;

    public BackClickListener(AdActivity adActivity) {
        this.activity = adActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
