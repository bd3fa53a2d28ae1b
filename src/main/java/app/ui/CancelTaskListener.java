/*
 * Dialog cancel listener: when the dialog is cancelled, it calls cancel(true) on the ad loading
 * task it was given, so loading is stopped together with the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import com.cyreno.changer.InterstitialAd;

public class CancelTaskListener implements DialogInterface.OnCancelListener {

    public final InterstitialAd.AdLoadTask cancelTask;

    public CancelTaskListener(InterstitialAd.AdLoadTask adloadTask) {
        this.cancelTask = adloadTask;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        cancelTask.cancel(true);
      }
  }
