/*
 * Preview shown by SaveActivity. It displays the cached result bitmap with save and cancel
 * controls, and both controls call showPanel. showPanel makes the activity's main layout visible
 * again and removes the sticker fragment in a transaction.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyreno.changer.R;
import com.cyreno.changer.SaveActivity;

public class PreviewFragment extends Fragment {
    public ImageView saveImage;
    public ImageView cancelImage;
    /**
     * showPanel casts this field to SaveActivityPreviewListener, so it must be set to one before
     * either control is clicked.
     */
    public PreviewListener listener;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.simple_view_photo, container, false);
        saveImage = rootView.findViewById(R.id.saveBitmap);
        cancelImage = rootView.findViewById(R.id.canelBtn);

        try {
            // Any exception while setting the bitmap is ignored, and the image stays blank.
            saveImage.setImageBitmap(AdConfig.cachedBitmap);
        } catch (Exception e) {
        }

        cancelImage.setOnClickListener(new CancelClickListener(this));
        saveImage.setOnClickListener(new SaveClickListener(this));
        return rootView;
    }

    public void showPanel() {
        SaveActivityPreviewListener previewListener = (SaveActivityPreviewListener) listener;
        previewListener.activity.mailLayout.setVisibility(View.VISIBLE);
        FragmentTransaction fragTransation = previewListener.activity.getSupportFragmentManager().beginTransaction();
        // The fragment to remove comes from SaveActivity.getStickerFragment, read through the
        // listener's activity.
        fragTransation.remove(SaveActivity.getStickerFragment(previewListener.activity));
        // commit schedules the removal, which runs later on the main thread.
        fragTransation.commit();
    }

    /**
     * Interface with no methods; the implementation used here carries the SaveActivity reference.
     */
    public interface PreviewListener {
    }
}
