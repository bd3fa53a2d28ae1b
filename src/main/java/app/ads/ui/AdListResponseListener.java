/*
 * Handles a JSON string response that lists ads and appends each usable entry to the activity's
 * item list. It then builds a new AdsAdapter over that same list and attaches it to the activity's
 * RecyclerView in a grid of spanCount columns. An entry is skipped when its package is already
 * installed on the device or it has no image URL. The grid setup runs even when the response is
 * null or parsing fails, so the screen shows whatever items were collected.
 */
package app.ads.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.model.AdItem;

import com.cyreno.changer.Advertize.AdActivity;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdListResponseListener implements Response.Listener {

    public final AdActivity activity;

    public AdListResponseListener(AdActivity adActivity) {
        this.activity = adActivity;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);

                JSONArray itmArray = jsonObject.optJSONArray("data");

                // A missing "data" array makes optJSONArray return null, so this throws and the
                // catch below ends parsing; items added before a failure stay in the list.
                for (int i = 0; i < itmArray.length(); i++) {
                    JSONObject object = (JSONObject) itmArray.getJSONObject(i);

                    boolean isInstalled = activity.isPackageInstalled(object.optString("package_name").toString());
                    if (isInstalled) {
                        continue;
                    }

                    String url = object.optString("single_image").toString();
                    // A JSON null value comes back from optString as the text "null", hence that
                    // comparison next to the empty check.
                    if (url == null || url.isEmpty() || url.equals("null")) {
                        continue;
                    }
                    AdItem item = new AdItem();
                    item.imageUrl = url;
                    item.setAdId(object.optString("id"));
                    // Unlike the opt calls, getString throws when "url" is missing, which ends the
                    // whole loop rather than skipping only this entry.
                    item.setUrl(object.getString("url"));
                    item.setPackageName(object.optString("package_name").toString());

                    AdActivity.getItems(activity).add(item);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        try {
            activity.adapter = new AdsAdapter(activity.getApplicationContext(), AdActivity.getItems(activity));
            GridLayoutManager layoutManager = new GridLayoutManager(activity.getApplicationContext(), activity.spanCount);
            AdActivity.getRecyclerView(activity).setLayoutManager(layoutManager);
            AdActivity.getRecyclerView(activity).setAdapter(activity.adapter);
            activity.adapter.notifyItemChanged(0, AdActivity.getItems(activity).size());
        } catch (Exception e) {
        }
     }
}
