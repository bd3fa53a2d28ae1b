/*
 * Runnable that decodes the tbg1 drawable through ImageUtils.decodeSampledBitmap, using the
 * activity's screen width and height, and shows the result in textureImage. It then passes the
 * same resource to ImageUtils.loadDrawable.
 */
package app.ui;

import com.cyreno.changer.BlenderActivity;
import com.cyreno.changer.R;

import app.util.ImageUtils;

public class BitmapLoadRunnable implements Runnable {

    public final BlenderActivity activity;

    public BitmapLoadRunnable(BlenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.textureImage.setImageBitmap(
                ImageUtils.decodeSampledBitmap(activity, R.drawable.tbg1, activity.screenWidth, activity.screenHeight));
        ImageUtils.loadDrawable(activity, R.drawable.tbg1);
    }
}
