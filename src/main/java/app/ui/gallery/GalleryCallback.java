/*
 * Runs when the gallery's done button is pressed with at least one photo picked. It reads the
 * picks in the order they were made, looks each one up in the gallery's album lists, and starts
 * the next screen with the data that screen needs.
 */
package app.ui.gallery;

import android.content.Intent;
import android.graphics.Point;

import com.cyreno.changer.CropActivity;
import com.cyreno.changer.MainActivity;
import com.cyreno.changer.MosaicActivity;

import java.util.ArrayList;

import app.ui.AdConfig;

/**
 * Hands a finished gallery pick on. The cut-photo button (AdConfig.adsEnabled true) goes to
 * CropActivity with the photos' media ids and orientations; the mosaic button goes to
 * MosaicActivity with their file paths.
 */
public class GalleryCallback {

    public final MainActivity activity;
    public final GalleryFragment gallery;

    public GalleryCallback(MainActivity activity, GalleryFragment gallery) {
        this.activity = activity;
        this.gallery = gallery;
    }

    public void onPickFinished() {
        int count = gallery.selectedPositions.size();
        long[] ids = new long[count];
        int[] orientations = new int[count];
        ArrayList<String> paths = new ArrayList<>();
        // The three collections stay parallel to selectedPositions; a photo tapped twice is listed
        // twice.
        for (int i = 0; i < count; i++) {
            Point point = gallery.selectedPositions.get(i);
            // point.x is the album index and point.y the index within that album, as
            // GalleryFragment.select stores them.
            GalleryFragment.Image image = gallery.albums.get(point.x).images.get(point.y);
            ids[i] = image.id;
            orientations[i] = image.orientation;
            paths.add(image.path);
        }
        Intent intent;
        // The target screen depends only on the static flag at the moment of the tap.
        if (AdConfig.adsEnabled) {
            intent = new Intent(activity, CropActivity.class);
            intent.putExtra("photo_id_list", ids);
            intent.putExtra("photo_orientation_list", orientations);
        } else {
            intent = new Intent(activity, MosaicActivity.class);
            intent.putStringArrayListExtra("SELECTED_PHOTOS", paths);
        }
        activity.startActivity(intent);
    }
}
