package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyreno.changer.R;
import com.cyreno.changer.SaveActivity;

public class SaveShareClickListener implements View.OnClickListener {
    public final SaveActivity activity;

    public SaveShareClickListener(SaveActivity activity) {
        this.activity = activity;
    }

    /** Sends the saved picture through a share chooser. */
    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpg");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(activity.getSavedFile()));
        activity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }
}
