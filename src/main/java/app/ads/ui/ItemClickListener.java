/*
 * Handles a tap on an ad cell. It reads the item at the stored position and queues a POST to
 * AdConfig.addClickUrl that reports the ad's id with type "1". It then opens the item's URL with
 * an ACTION_VIEW intent.
 */
package app.ads.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.volley.toolbox.Volley;

import app.ui.AdConfig;

public class ItemClickListener implements View.OnClickListener {

    public final AdsAdapter adapter;
    public final int position;

    public ItemClickListener(AdsAdapter adsAdapter, int pos) {
        this.adapter = adsAdapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        String url = adapter.items.get(position).url;
        String ads_id = adapter.items.get(position).adId;

        // report the click
        AdItemRequest clickRequest = new AdItemRequest(adapter, 1, AdConfig.addClickUrl,
                new EmptyResponseListener(adapter),
                new ErrorLogListener(adapter), ads_id, "1");

        // Add the request to the queue.
        Volley.newRequestQueue(adapter.context).add(clickRequest);

        // NEW_TASK is needed because the adapter's context can be an application context, as
        // AdListResponseListener supplies. A failure to open the URL, such as no app handling it,
        // is ignored, and the click report has already been queued.
        try {
            Uri webpage = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        } catch (Exception es) {

        }
    }
}
