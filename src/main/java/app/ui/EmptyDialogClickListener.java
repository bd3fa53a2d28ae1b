/*
 * Dialog click handler for the type screen that does nothing with the click or with the button
 * index.
 */
package app.ui;

import android.content.DialogInterface;

import com.cyreno.changer.TypeActivity;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(TypeActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
