/*
 * Sets up the ads screen in onCreate: finds the grid, wires the two buttons, and sends one GET for
 * the in-house ad list through a new Volley queue, with the response and the error handled by
 * listener classes that are given this activity. The list and the grid are exposed through static
 * getters, and isPackageInstalled says whether a package is on the device.
 */
package com.cyreno.changer.Advertize;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cyreno.changer.R;

import java.util.ArrayList;

import app.ads.ui.AdListResponseListener;
import app.ads.ui.AdsAdapter;
import app.ads.ui.BackClickListener;
import app.ads.ui.EmptyErrorListener;
import app.ads.ui.OpenMainClickListener;
import app.ui.AdConfig;
import app.ui.model.AdItem;

/**
 * Screen shown on leaving the home screen: the in-house ads grid, a button back to the home screen
 * and a back button that leaves.
 */
public class AdActivity extends AppCompatActivity {

    public ArrayList<AdItem> items = new ArrayList<>();
    public AdsAdapter adapter;
    public int spanCount = 3;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        recyclerView = findViewById(R.id.adRecycler);
        findViewById(R.id.openMain).setOnClickListener(new OpenMainClickListener(this));
        findViewById(R.id.adBack).setOnClickListener(new BackClickListener(this));
        // Method 0 is Volley's GET. The response is delivered later on the main thread, so the
        // grid stays empty until then.
        Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(0, AdConfig.inHouseAdsUrl,
                new AdListResponseListener(this), new EmptyErrorListener(this)));
    }

    public boolean isPackageInstalled(String packageName) {
        // Looking up the package info throws NameNotFoundException when the package is absent,
        // which gives the false result.
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static ArrayList<AdItem> getItems(AdActivity activity) {
        return activity.items;
    }

    public static RecyclerView getRecyclerView(AdActivity activity) {
        return activity.recyclerView;
    }
}
