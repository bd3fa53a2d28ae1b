/*
 * Asks its PreviewFragment to close the preview and show the save screen's main panel again.
 */
package app.ui;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final PreviewFragment fragment;

    public CancelClickListener(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPanel();
    }
}
