/*
 * Handles the Volley response for in-house ads on the main screen. It parses the JSON body and
 * turns each entry in its data array into an AdItem when the advertised package is not installed
 * and an image URL is present. It then builds an AdsAdapter over the activity's item list and
 * attaches it with a grid of spanCount columns.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cyreno.changer.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.ui.AdsAdapter;
import app.ui.model.AdItem;

public class AdsJsonLoader implements com.android.volley.Response.Listener {
    public final MainActivity activity;

    public AdsJsonLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        // The listener is raw, so the response arrives as Object and is cast to String here,
        // outside both try blocks; a non-String result throws at this point.
        String response = (String) result;
        {
            try {
                if (response != null) {
                    JSONObject jsonObject = new JSONObject(response);
                    // If data is absent, optJSONArray yields null, the length call throws, and the
                    // catch below ends parsing with nothing added.
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonAdObject = jsonArray.getJSONObject(i);
                        String adPackageName = jsonAdObject.optString("package_name").toString();
                        if (!activity.isPackageInstalled(adPackageName)) {
                            String url = jsonAdObject.optString("single_image").toString();
                            // optString returns an empty string for a missing key and the text
                            // null for a JSON null, so both are rejected along with empty values.
                            if (url != null && !url.isEmpty() && !url.equals("null")) {
                                AdItem item = new AdItem();
                                item.imageUrl = url;
                                item.setAdId(jsonAdObject.optString("id"));
                                // Unlike the other fields, url uses getString, so an entry without
                                // it throws and stops the loop; items added before it remain.
                                item.setUrl(jsonAdObject.getString("url"));
                                item.setPackageName(jsonAdObject.optString("package_name").toString());
                                // Items are appended to the list held by the activity, so a second
                                // response adds to the earlier entries instead of replacing them.
                                MainActivity.getItems(activity).add(item);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The adapter is rebuilt even when parsing failed, so the grid shows whatever the list
        // already holds; errors in this block are swallowed.
        try {
            activity.adapter = new AdsAdapter(activity.getApplicationContext(), MainActivity.getItems(activity));
            MainActivity.getRecyclerView(activity).setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), activity.spanCount));
            MainActivity.getRecyclerView(activity).setAdapter(activity.adapter);
            activity.adapter.notifyItemRangeChanged(0, MainActivity.getItems(activity).size());
        } catch (Exception e) {
        }
    }
}
