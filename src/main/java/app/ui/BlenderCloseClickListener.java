/*
 * Click handler that sets the activity's opacity seek layout to View.GONE, so the layout gives up
 * the space it took; nothing else changes.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.BlenderActivity;

public class BlenderCloseClickListener implements View.OnClickListener {

    public final BlenderActivity activity;

    public BlenderCloseClickListener(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.opacitySeekLayout.setVisibility(View.GONE);
    }
}
