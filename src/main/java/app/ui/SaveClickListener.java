/*
 * Save control for PreviewFragment. It calls showPanel, just as the cancel control does.
 */
package app.ui;

import android.view.View;

public class SaveClickListener implements View.OnClickListener {
    public final PreviewFragment fragment;

    public SaveClickListener(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPanel();
    }
}
