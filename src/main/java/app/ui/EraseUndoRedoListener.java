/*
 * Receives undo and redo availability from the logic view. It forwards each change to
 * updateLabelAndImage with the matching label and button, the given color, and a pressed or
 * unpressed icon chosen by the enabled flag.
 */
package app.ui;

import com.cyreno.changer.EraseActivity;
import com.cyreno.changer.LogicView;
import com.cyreno.changer.R;

public class EraseUndoRedoListener implements LogicView.UndoRedoListener {
    public final EraseActivity activity;

    public EraseUndoRedoListener(EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRedoChanged(boolean enabled, int color) {
        if (enabled) {
            // Only the drawable differs between the two branches; the color and the enabled flag
            // are passed through unchanged.
            activity.updateLabelAndImage(EraseActivity.getRedoText(activity), color, EraseActivity.getRedoButton(activity), R.drawable.redo_press_01, enabled);
        } else {
            activity.updateLabelAndImage(EraseActivity.getRedoText(activity), color, EraseActivity.getRedoButton(activity), R.drawable.redo_unpress_01, enabled);
        }
    }

    @Override
    public void onUndoChanged(boolean enabled, int color) {
        if (enabled) {
            activity.updateLabelAndImage(EraseActivity.getUndoText(activity), color, EraseActivity.getUndoButton(activity), R.drawable.undo_press_01, enabled);
        } else {
            activity.updateLabelAndImage(EraseActivity.getUndoText(activity), color, EraseActivity.getUndoButton(activity), R.drawable.undo_unpress_01, enabled);
        }
    }
}
