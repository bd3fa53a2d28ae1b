/*
 * Builds its chooser row in code from a fixed list of drawable ids. On a tap it decodes that
 * drawable at about the blender's screen size straight into the blender's texture image, so it
 * must be shown from a BlenderActivity.
 */
package app.ui.sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.cyreno.changer.BlenderActivity;
import com.cyreno.changer.R;

import app.util.ImageUtils;

/**
 * The blender's background chooser: a row of backdrops; a tap puts that backdrop behind the
 * cut-out and closes the chooser.
 */
public class StickerFragment extends DialogFragment {
    /**
     * The row shows the backdrops in this order.
     */
    public static final int[] BACKGROUNDS = {R.drawable.tbg1, R.drawable.backdrop_1, R.drawable.backdrop_2, R.drawable.backdrop_3};
    public StickerSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_background, container, false);
        LinearLayout list = root.findViewById(R.id.bg_list);
        // Each square item is 72 dp.
        int size = ImageUtils.dpToPx(requireContext(), 72);
        for (int resId : BACKGROUNDS) {
            ImageView item = new ImageView(requireContext());
            item.setImageResource(resId);
            item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each lambda captures its own loop value of resId.
            item.setOnClickListener(v -> pick(resId));
            list.addView(item, new LinearLayout.LayoutParams(size, size));
        }
        return root;
    }

    public void pick(int resId) {
        // In any other host activity this cast throws a ClassCastException.
        BlenderActivity activity = (BlenderActivity) requireActivity();
        // decodeSampledBitmap keeps both sides at least the screen size, so the backdrop is not
        // decoded far larger than it is shown.
        activity.textureImage.setImageBitmap(ImageUtils.decodeSampledBitmap(activity, resId, activity.screenWidth, activity.screenHeight));
        dismiss();
    }

    /** What the blender hands the chooser; a pick acts on the blender itself. */
    public interface StickerSelectionListener {
    }
}
