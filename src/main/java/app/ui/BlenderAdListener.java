package app.ui;

import com.cyreno.changer.BlenderActivity;

import com.google.android.gms.ads.AdListener;

public class BlenderAdListener extends AdListener {
    public BlenderAdListener(BlenderActivity activity) {
    }


    /**
     * Only onAdFailedToLoad is overridden, with an empty body. The activity argument is not kept.
     */
    @Override
    public void onAdFailedToLoad(int i) {
    }

}
