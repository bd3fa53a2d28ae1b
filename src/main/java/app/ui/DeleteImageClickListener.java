/*
 * Click handler that deletes the pager activity's cacheFile from disk and removes the MediaStore
 * image row whose _data column equals its path. It then opens CreationActivity and finishes the
 * pager. If the file no longer exists, it only shows a toast.
 */
package app.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.cyreno.changer.CreationActivity;

public class DeleteImageClickListener implements View.OnClickListener {

    public final PagerPageListener owner;

    public DeleteImageClickListener(PagerPageListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.pagerActivity.cacheFile.exists()) {
            owner.pagerActivity.cacheFile.delete();
            // The media row is matched by path, so the image store no longer lists the deleted
            // file.
            owner.pagerActivity.context.getContentResolver().delete(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "_data=?",
                    new String[]{owner.pagerActivity.cacheFile.getPath()});
            owner.pagerActivity.startActivity(
                    new Intent(owner.pagerActivity, CreationActivity.class));
            owner.pagerActivity.finish();
        } else {
            Toast.makeText(
                    owner.pagerActivity.getApplicationContext(),
                    "file not Deleted ",
                    Toast.LENGTH_LONG).show();
        }
    }
}
