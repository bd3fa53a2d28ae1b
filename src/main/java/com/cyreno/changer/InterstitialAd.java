/*
 * Shows a full-screen in-house ad. onCreate binds the close, image and privacy views and starts
 * AdLoadTask. The task reads the JSON held in InterstitialAdHelper.token, keeps the entries whose
 * package is not installed and that have an image, and picks one at random. The choice goes to the
 * activity's adId and clickUrl fields and to the task's imgUrl. onPostExecute reports the id
 * through requestAd and loads the image with Glide, or closes the activity when nothing was
 * chosen. The click listeners are given the activity itself, so they can read the same fields.
 */
package com.cyreno.changer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.ui.AdConfig;
import app.ui.AdImageClickListener;
import app.ui.CancelTaskListener;
import app.ui.ImageLoadListener;
import app.ui.InterstitialAdHelper;
import app.ui.InterstitialAdRequest;
import app.ui.InterstitialCloseListener;
import app.ui.InterstitialErrorListener;
import app.ui.InterstitialResponseListener;
import app.ui.PrivacyPolicyClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterstitialAd extends Activity  {

    public ImageView closeButton;
    public ImageView adImage;
    /**
     * Id of the chosen entry; it stays 0 when no entry qualifies, and it is still sent to
     * requestAd in that case.
     */
    public int adId;
    /**
     * Link of the chosen entry, written from the background thread in AdLoadTask; it stays null
     * until an entry is picked.
     */
    public String clickUrl = null;
    public ImageView privacyButton;

    public InterstitialAd() {
    }

    /**
     * Makes a new Volley queue on every call and adds one InterstitialAdRequest for
     * AdConfig.addClickUrl that carries id and type; the response and error listeners are bound to
     * the same activity.
     */
    public static void requestAd(InterstitialAd interstitialAdActivity, int id, String type) {
        String url = AdConfig.addClickUrl;
        Volley.newRequestQueue(interstitialAdActivity.getApplicationContext()).add(new InterstitialAdRequest(interstitialAdActivity, 1, url,
                new InterstitialResponseListener(interstitialAdActivity),
                new InterstitialErrorListener(interstitialAdActivity), id,type));
    }


    /**
     * check that app installed or not
     */
    public boolean isPackageInstalled(String packagename) {
        Context mContext = getApplicationContext();
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that becomes false; any lookup that succeeds means the package is installed.
        try {
            mContext.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial);

        closeButton = (ImageView) findViewById(R.id.close);
        adImage = (ImageView) findViewById(R.id.image);
        privacyButton = (ImageView) findViewById(R.id.privacy);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        try {
            // The task starts before the listeners below are set, but onPostExecute is posted to
            // the main thread and cannot run until onCreate returns, so the listeners are in place
            // before the image loads.
            new AdLoadTask().execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        closeButton.setOnClickListener(new InterstitialCloseListener(this));
        adImage.setOnClickListener(new AdImageClickListener(this));
        privacyButton.setOnClickListener(new PrivacyPolicyClickListener(this));
    }

    public class AdLoadTask extends AsyncTask {

        /**
         * Built when the task is constructed, which happens on the main thread inside onCreate.
         */
        public ProgressDialog progressDialog = new ProgressDialog(InterstitialAd.this);
        public String responceJson = null;
        public String imgUrl = null;
        public final InterstitialAd interstitialAd = InterstitialAd.this;

        public AdLoadTask()
        {

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Read here on the main thread before doInBackground starts; a null token sends the
            // task to the branch that closes the activity without showing anything.
            responceJson = InterstitialAdHelper.token;
            progressDialog.setMessage(getResources().getString(R.string.loadingads));
            // A non-cancelable dialog ignores the back key and outside touches, so the cancel
            // listener set below runs only if cancel() is called on the dialog in code.
            progressDialog.setCancelable(false);
            progressDialog.show();

            progressDialog.setOnCancelListener(new CancelTaskListener(this));
        }

        @Override
        public Object doInBackground(Object[] objects) {
            if (responceJson != null) {
                try {
                    JSONObject object1 = new JSONObject(responceJson);
                    // optJSONArray gives null when "data" is missing or is not an array; the
                    // exception from calling length() on it is caught below, and imgUrl stays
                    // null.
                    JSONArray jsonAry = object1.optJSONArray("data");

                    // Three parallel lists: index k in each one describes the same ad entry.
                    List<Integer> addid = new ArrayList<>();
                    List<String> imgUrls = new ArrayList<>();
                    List<String> clickUrls = new ArrayList<>();
                    int i = 0;

                    while (i < jsonAry.length()) {
                        JSONObject jsonObject2 = jsonAry
                                .getJSONObject(i);
                        // optString returns an empty string for a missing key, so an entry with no
                        // package_name is looked up under "".
                        if (!isPackageInstalled((jsonObject2.optString("package_name")).toString())) {
                            String img = (jsonObject2.optString("ad_image").toString());
                            // optString never returns null; a JSON null comes back as the text
                            // "null", which is why that text is also rejected.
                            if (img == null || img.isEmpty() || img.equals("null")) {

                            } else {
                                addid.add(jsonObject2.optInt("id"));
                                imgUrls.add(img);
                                clickUrls.add(jsonObject2.optString("url").toString());
                            }
                        }
                        i++;
                    }

                    if (imgUrls.size() > 0) {
                        Random rand = new Random();

                        // One index serves all three lists, so the id, image and link come from
                        // the same entry; with 3 eligible entries, nextInt(3) gives 0, 1 or 2.
                        int n = rand.nextInt(imgUrls.size());


                        // These are the activity's fields, which the click listeners read later.
                        adId = addid.get(n);
                        imgUrl = imgUrls.get(n).toString();
                        clickUrl = clickUrls.get(n).toString();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // cancel(true) here keeps onPostExecute from running, so the dialog is closed and
                // the activity finished directly.
                progressDialog.dismiss();
                cancel(true);
                finish();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute((Void) o);
            progressDialog.dismiss();

            // This runs before the imgUrl check, so a report of type "2" goes out even when
            // nothing was picked; on a new activity it then carries adId 0.
            requestAd(InterstitialAd.this, adId, "2");

            if (imgUrl != null) {
                try {

                    // Three frames of 60 ms each, looped because of setOneShot(false), make the
                    // placeholder shown while the image downloads; annione is also the error
                    // image.
                    AnimationDrawable aniDrawButton = new AnimationDrawable();
                    aniDrawButton.addFrame(getResources().getDrawable(R.drawable.annione), 60);
                    aniDrawButton.addFrame(getResources().getDrawable(R.drawable.annitwo), 60);
                    aniDrawButton.addFrame(getResources().getDrawable(R.drawable.annithree), 60);
                    aniDrawButton.start();
                    aniDrawButton.setOneShot(false);

                    RequestBuilder request = Glide.with(getApplicationContext())
                            .load(imgUrl)
                            .placeholder(aniDrawButton)
                            .dontAnimate()
                            .error(R.drawable.annione);
                    ImageLoadListener loadListener = new ImageLoadListener(this);
                    // listener(null) drops any listener already on the builder, so after
                    // addListener only ImageLoadListener is attached.
                    request.listener(null);
                    request.addListener(loadListener);
                    request.into(adImage);

                } catch (Resources.NotFoundException e) {
                    Log.d("exception", "" + e);
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    Log.d("exception", "" + e);
                } catch (NullPointerException e) {
                    Log.d("exception", "" + e);
                    e.printStackTrace();
                } catch (Exception e) {
                    Log.d("exception", "" + e);
                    e.printStackTrace();
                }

            } else {
                // No eligible ad was found: the activity closes right after the progress dialog is
                // dismissed.
                finish();
            }
        }
    }

}
