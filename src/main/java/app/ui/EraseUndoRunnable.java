/*
 * Background work for an erase undo that queues the undo on the UI thread, waits, and then
 * dismisses the activity's import dialog.
 */
package app.ui;

import com.cyreno.changer.EraseActivity;

public class EraseUndoRunnable implements Runnable {

    public final EraseUndoClickListener owner;

    public EraseUndoRunnable(EraseUndoClickListener ownerCopy) {
        this.owner = ownerCopy;
    }

    @Override
    public void run() {
        try {
            // The undo works on a view, so it is posted to the UI thread instead of being called
            // from this worker thread.
            owner.eraseActivity.runOnUiThread(new DismissLoadingRunnable());
            // The 500 ms pause keeps the dialog up while the posted undo runs. If the sleep
            // throws, the dialog is still dismissed below.
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EraseActivity.dismissImportDialog(owner.eraseActivity);
    }

    class DismissLoadingRunnable implements Runnable {
        @Override
        public void run() {
            EraseActivity.logicView.undo();
        }
    }
}
