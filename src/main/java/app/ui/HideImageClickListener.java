/*
 * On click, shows AdConfig.cachedBitmap in BlenderActivity's static display image at alpha 250 out
 * of 255, almost fully opaque, and hides the opacity slider layout.
 */
package app.ui;

import android.view.View;

import com.cyreno.changer.BlenderActivity;

public class HideImageClickListener implements View.OnClickListener {

    public final BlenderActivity activity;

    public HideImageClickListener(BlenderActivity blenderActivity) {
        this.activity = blenderActivity;
    }

    @Override
    public void onClick(View v) {
        BlenderActivity.displayImage.setImageAlpha(250);
        BlenderActivity.displayImage.setImageBitmap(AdConfig.cachedBitmap);
        activity.opacitySeekLayout.setVisibility(View.GONE);
      }
    }
