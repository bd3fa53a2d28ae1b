/*
 * Offline sticker tab. It lists the file names under the "sticker" asset folder and shows them in
 * a grid through StickerImageAdapter, and AssetStickerItemClickListener handles item clicks. A
 * static helper decodes a named asset into a bitmap.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.cyreno.changer.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class StickerFragment extends Fragment {

    public GridView gridView;
    public String[] stickerNames;
    public Bitmap stickerBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sticker_offline, container, false);
        this.gridView = rootView.findViewById(R.id.stickergrid);
        try {
            // AssetManager.list returns names relative to the folder, without the "sticker/"
            // prefix.
            this.stickerNames = getActivity().getAssets().list("sticker");
        } catch (IOException e) {
            e.printStackTrace();
        }
        StickerImageAdapter adapter = new StickerImageAdapter(getContext(),
                new ArrayList<>(Arrays.asList(this.stickerNames)));
        this.gridView.setAdapter(adapter);
        this.gridView.setOnItemClickListener(new AssetStickerItemClickListener(this));
        return rootView;
    }

    public static String[] getStickerNames(StickerFragment fragment) {
        return fragment.stickerNames;
    }

    /**
     * Returns null if the asset cannot be opened or decoded. Try-with-resources closes the stream
     * in every case.
     */
    public static Bitmap loadAssetBitmap(Context cont, String assetName) {
        try (InputStream stream = cont.getAssets().open(assetName)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {

        }
        return null;

    }
}
