/*
 * Click handler that starts MainActivity and then finishes AdActivity, so going back from the main
 * screen does not return to the ad list.
 */
package app.ads.ui;

import android.content.Intent;
import android.view.View;

import com.cyreno.changer.Advertize.AdActivity;
import com.cyreno.changer.MainActivity;

public class OpenMainClickListener implements View.OnClickListener {

    public final AdActivity activity;

    public OpenMainClickListener(AdActivity adActivity) {
        this.activity = adActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
