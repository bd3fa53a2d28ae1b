/*
 * Implements the empty preview interface to carry a SaveActivity reference, which
 * PreviewFragment.showPanel reads after a cast.
 */
package app.ui;

import com.cyreno.changer.SaveActivity;

public class SaveActivityPreviewListener implements PreviewFragment.PreviewListener {
    public final SaveActivity activity;

    public SaveActivityPreviewListener(SaveActivity activity) {
        this.activity = activity;
    }
}
