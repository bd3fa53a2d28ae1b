/*
 * Click handler that builds a SEND intent with a file Uri for the saved image at index and the app
 * name as subject, then opens a system chooser titled Share Image.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyreno.changer.CreationActivity;
import com.cyreno.changer.R;

import java.io.File;

public class ShareImageClickListener implements View.OnClickListener {

    public final PagerPageListener owner;
    public final int index;

    public ShareImageClickListener(PagerPageListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        String appName = owner.pagerActivity.getResources().getString(R.string.app_name);
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.SUBJECT", appName);
        // index must be a valid position in CreationActivity.savedFiles. The entry's toString()
        // is used as the file path.
        Uri uri = Uri.fromFile(new File(CreationActivity.savedFiles[index].toString()));
        shareIntent.setType("image/jpg");
        // The stream extra carries the file Uri built above, and receivers read the image from it.
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        // createChooser shows the app picker every time instead of going straight to a remembered
        // default.
        owner.pagerActivity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }
}
