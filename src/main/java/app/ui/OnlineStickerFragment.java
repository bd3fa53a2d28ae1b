/*
 * Online sticker tab. It inflates a grid layout and checks for an active network connection; if
 * connected, it sends a GET request for the sticker list, and the response listener builds the
 * adapter. With no connection it only shows a toast and the grid stays empty. Static accessors let
 * the listeners reach the adapter and the grid view.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyreno.changer.R;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

public class OnlineStickerFragment extends Fragment {
    public RecyclerView recyclerView;
    public StickerListAdapter adapter;
    /**
     * OnlineStickerResponseListener fills this list and clears it before each parse.
     */
    public ArrayList<StickerItem> stickerItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_offline, container, false);
        recyclerView = rootView.findViewById(R.id.recyclergrid);
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // first.
        boolean isConnected = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        if (isConnected) {
            // Method 0 is Volley's GET.
            StringRequest StickerRequest = new StringRequest(
                    0,
                    AdConfig.stickerListUrl,
                    new OnlineStickerResponseListener(OnlineStickerFragment.this),
                    new OnlineStickerErrorListener(OnlineStickerFragment.this));
            // Each view creation makes a new request queue. Volley delivers the reply on the main
            // thread after onCreateView has returned.
            Volley.newRequestQueue(getContext()).add(StickerRequest);
        } else {
            Toast.makeText(getContext(), "Please Check your Internet connectivity First", Toast.LENGTH_LONG).show();
        }

        return rootView;
    }

    public static StickerListAdapter getAdapter(OnlineStickerFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Returns the adapter it has just assigned, so a caller can use it directly.
     */
    public static StickerListAdapter setAdapter(OnlineStickerFragment fragment, StickerListAdapter adapter) {
        fragment.adapter = adapter;
        return adapter;
    }

    public static RecyclerView getRecyclerView(OnlineStickerFragment fragment) {
        return fragment.recyclerView;
    }

}
