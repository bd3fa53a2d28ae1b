/*
 * StickerSelectionListener with no members of its own; the constructor ignores its activity
 * argument.
 */
package app.ui;

import app.ui.sticker.StickerFragment;

import com.cyreno.changer.BlenderActivity;

public class BlenderDialogCallback implements StickerFragment.StickerSelectionListener {

    public BlenderDialogCallback(BlenderActivity activity) {
    }
}
