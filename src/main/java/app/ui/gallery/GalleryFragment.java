/*
 * Reads every image in the media store each time the view is created, groups the images by bucket
 * name, and shows one album at a time through a single adapter whose list is the album's own list.
 * Picks are kept as two parallel lists (ids, and album/index points) plus a count on each Image.
 * Every change to them ends in updateSelectionView, which keeps the count label and the grid cells
 * in step. The host must set listener before done is pressed with a pick.
 */
package app.ui.gallery;

import android.database.Cursor;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cyreno.changer.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.ui.image.ImageLoader;
import app.util.ImageUtils;

/**
 * The photo picker MainActivity.showGallery shows over the home screen: the media store's images
 * by album (a tab per album), a grid of the open album where a tap adds the photo to the selection
 * (its count shows on the cell), the strip of chosen photos, the "(n)" count, and done, which
 * hands the pick to the listener. At most selectionLimit photos are chosen.
 */
public class GalleryFragment extends Fragment {

    /**
     * Static, so a change applies only to fragments created afterwards; existing fragments keep
     * their own selectionLimit.
     */
    public static int defaultSelectionLimit = 9;

    public GalleryCallback listener;
    public boolean reset;
    public boolean isInside;
    public boolean isPositionless;
    public int selectionLimit = defaultSelectionLimit;
    public ArrayList<Album> albums = new ArrayList<>();
    // The chosen photos in pick order: their ids, and their (album, index) places in albums.
    public ArrayList<Long> selectedIds = new ArrayList<>();
    public ArrayList<Point> selectedPositions = new ArrayList<>();
    public ImageAdapter imageAdapter;
    public GridView gridView;
    public LinearLayout selectedContainer;
    public TextView selectedCountText;
    /**
     * Index into albums of the album the grid shows; grid positions are read against it.
     */
    public int currentAlbum;

    public static class Image {
        public long id;
        public String path;
        public int orientation;
        /**
         * How many times this photo is in the selection; shown on its grid cell.
         */
        public int selectedCount;
    }

    public static class Album {
        public String name;
        public ArrayList<Image> images = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        gridView = (GridView) view.findViewById(R.id.gallery_grid);
        selectedContainer = (LinearLayout) view.findViewById(R.id.gallery_selected_container);
        selectedCountText = (TextView) view.findViewById(R.id.gallery_selected_count);
        LinearLayout albumTabs = (LinearLayout) view.findViewById(R.id.gallery_albums);
        // Albums must be loaded before the tabs are built, and the adapter must exist before
        // showAlbum, which writes into it.
        loadAlbums();
        imageAdapter = new ImageAdapter();
        gridView.setAdapter(imageAdapter);
        for (int i = 0; i < albums.size(); i++) {
            TextView tab = (TextView) inflater.inflate(R.layout.gallery_album_item, albumTabs, false);
            // Tab text is the album name and its photo count, for example "Camera (42)".
            tab.setText(albums.get(i).name + " (" + albums.get(i).images.size() + ")");
            // The lambda needs a final copy of i to capture.
            final int album = i;
            tab.setOnClickListener(v -> showAlbum(album));
            albumTabs.addView(tab);
        }
        // The first album opens by default; if there are no images at all, the grid gets an empty
        // list.
        showAlbum(0);
        // The grid position is an index into the current album because the adapter shows that
        // album's list unchanged.
        gridView.setOnItemClickListener((parent, cell, position, id) -> select(currentAlbum, position));
        view.findViewById(R.id.gallery_done).setOnClickListener(v -> {
            // Pressing done with nothing picked does nothing.
            if (!selectedIds.isEmpty()) {
                listener.onPickFinished();
            }
        });
        // Shows the starting count and trims any picks beyond the limit.
        updateSelectionView();
        return view;
    }

    public void loadAlbums() {
        // Starts from an empty list so that a second call does not add the albums twice.
        albums.clear();
        LinkedHashMap<String, Album> byName = new LinkedHashMap<>();
        // Columns come back in the projection's order and are read below by index: 0 id, 1 file
        // path, 2 bucket name, 3 orientation. The newest images come first.
        Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.ORIENTATION},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves albums empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            Image image = new Image();
            image.id = cursor.getLong(0);
            image.path = cursor.getString(1);
            image.orientation = cursor.getInt(3);
            // The map finds an album by name while the list keeps albums in the order first met,
            // so the album holding the newest image comes first. A null bucket name is an ordinary
            // key here, so such images share one album.
            Album album = byName.get(cursor.getString(2));
            if (album == null) {
                album = new Album();
                album.name = cursor.getString(2);
                byName.put(album.name, album);
                albums.add(album);
            }
            album.images.add(image);
        }
        cursor.close();
    }

    public void showAlbum(int index) {
        currentAlbum = index;
        // The adapter gets the album's own list, not a copy, so the counts it shows follow changes
        // to selectedCount. An out-of-range index shows nothing.
        imageAdapter.images = index < albums.size() ? albums.get(index).images : new ArrayList<>();
        imageAdapter.notifyDataSetChanged();
    }

    /** Adds the photo at this place to the selection, or refuses it once the limit is reached. */
    public void select(int album, int index) {
        // The limit is checked before anything is added, so the selection never grows past it
        // here. Example with a limit of 9: the tenth tap only shows the toast.
        if (selectedIds.size() >= selectionLimit) {
            Toast.makeText(getContext(), getString(R.string.gallery_limit, selectionLimit), Toast.LENGTH_SHORT).show();
            return;
        }
        // The same photo can be picked again; each pick adds a new entry and raises its count.
        Image image = albums.get(album).images.get(index);
        selectedIds.add(image.id);
        selectedPositions.add(new Point(album, index));
        image.selectedCount++;
        ImageView thumb = new ImageView(getContext());
        // Thumbnails are 56 dp squares; decodeFile keeps the longer side at that many pixels, and
        // center-crop fills the square.
        int side = ImageUtils.dpToPx(getContext(), 56);
        thumb.setLayoutParams(new LinearLayout.LayoutParams(side, side));
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setImageBitmap(ImageLoader.decodeFile(image.path, image.orientation, side));
        // Thumbnails are added in pick order, so child i of the strip belongs to pick i.
        selectedContainer.addView(thumb);
        updateSelectionView();
    }

    public void removeSelection(int i) {
        // remove(int) on the id list removes by index, not by value, which keeps both lists
        // parallel.
        selectedIds.remove(i);
        Point point = selectedPositions.remove(i);
        albums.get(point.x).images.get(point.y).selectedCount--;
        // The strip may not exist yet, or may have fewer children; then only the data changes.
        // Callers refresh the label themselves.
        if (selectedContainer != null && i < selectedContainer.getChildCount()) {
            selectedContainer.removeViewAt(i);
        }
    }

    /**
     * Searches all albums in order and returns the first place with that id, or null if there is
     * none. The Long is unboxed for the comparison, so it must not be null.
     */
    public Point findPosition(Long id) {
        for (int a = 0; a < albums.size(); a++) {
            for (int i = 0; i < albums.get(a).images.size(); i++) {
                if (albums.get(a).images.get(i).id == id) {
                    return new Point(a, i);
                }
            }
        }
        return null;
    }

    /**
     * Only stores the limit; existing picks are trimmed the next time updateSelectionView runs.
     */
    public void setSelectionLimit(int limit) {
        selectionLimit = limit;
    }

    /** Drops the latest picks beyond the limit, then refreshes the count and the cells' counts. */
    public void updateSelectionView() {
        // Example: a limit of 5 with 7 picks removes the 7th pick, then the 6th.
        while (selectedIds.size() > selectionLimit) {
            removeSelection(selectedIds.size() - 1);
        }
        // Before onCreateView the label is null, so only the trim happens.
        if (selectedCountText != null) {
            selectedCountText.setText("(" + selectedIds.size() + ")");
            imageAdapter.notifyDataSetChanged();
        }
    }

    public void hideGallery() {
        // commitAllowingStateLoss lets the hide run even after the activity has saved its state,
        // but then the hide may not survive a restore.
        getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }

    public class ImageAdapter extends BaseAdapter {
        /**
         * Replaced by showAlbum with an album's list.
         */
        public ArrayList<Image> images = new ArrayList<>();

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are the media-store ids.
            return images.get(position).id;
        }

        @Override
        public View getView(int position, View cell, ViewGroup parent) {
            // A recycled cell passed in by the grid is reused; a new one is inflated only when
            // none is given.
            if (cell == null) {
                cell = getLayoutInflater().inflate(R.layout.gallery_image_item, parent, false);
            }
            // Each bind decodes the photo again, with its longer side at 120 dp.
            Image image = images.get(position);
            ((ImageView) cell.findViewById(R.id.gallery_image)).setImageBitmap(
                    ImageLoader.decodeFile(image.path, image.orientation, ImageUtils.dpToPx(getContext(), 120)));
            TextView count = (TextView) cell.findViewById(R.id.textViewSelectedItemCount);
            count.setText(String.valueOf(image.selectedCount));
            // INVISIBLE rather than GONE keeps the cell's layout the same whether or not the photo
            // is picked.
            count.setVisibility(image.selectedCount > 0 ? View.VISIBLE : View.INVISIBLE);
            return cell;
        }
    }
}
