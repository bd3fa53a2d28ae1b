package app.ui;

import com.cyreno.changer.SaveActivity;

import com.google.android.gms.ads.AdListener;

public class SaveAdListener extends AdListener {
    public SaveAdListener(SaveActivity activity) {
    }

    /**
     * Only onAdFailedToLoad is overridden, with an empty body. The activity argument is not kept.
     */
    @Override
    public void onAdFailedToLoad(int i) {
    }

}
