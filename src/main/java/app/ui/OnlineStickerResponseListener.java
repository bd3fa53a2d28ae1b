/*
 * Parses the sticker list response, a JSON array of objects, into StickerItem entries. It then
 * binds them to the fragment's grid with a three-column layout.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import com.cyreno.changer.StickerListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineStickerResponseListener implements Response.Listener<String> {
    public final OnlineStickerFragment fragment;

    public OnlineStickerResponseListener(OnlineStickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray jsonfeed = new JSONArray(response);
            // Clearing first stops a repeated response from adding duplicate entries.
            fragment.stickerItems.clear();
            for (int i = 0; i < jsonfeed.length(); i++) {
                JSONObject obj = jsonfeed.getJSONObject(i);
                StickerItem stickeritem = new StickerItem();
                // Each item's URL comes from the object's "title" key. A missing key throws
                // JSONException, which ends the parse with only the items read so far in the list
                // and no adapter set.
                stickeritem.url = obj.getString("title");
                fragment.stickerItems.add(stickeritem);
            }
            // The adapter's context is StickerListActivity's static instance, not the fragment's
            // context.
            OnlineStickerFragment.setAdapter(fragment, new StickerListAdapter(StickerListActivity.instance, fragment.stickerItems));
            OnlineStickerFragment.getRecyclerView(fragment).setLayoutManager(new GridLayoutManager(fragment.getContext(), 3));
            OnlineStickerFragment.getRecyclerView(fragment).setAdapter(OnlineStickerFragment.getAdapter(fragment));
            OnlineStickerFragment.getAdapter(fragment).notifyDataSetChanged();
        } catch (JSONException e) {
            // A malformed response is only logged.
            e.printStackTrace();
        }
    }
}
