/*
 * Runs on the worker thread started by EraseStartListener: it posts a redo on the logic view to
 * the UI thread, waits 500 ms, then dismisses the progress dialog.
 */
package app.ui;

import com.cyreno.changer.EraseActivity;

public class DelayedEraseTask implements Runnable {
    public final EraseStartListener owner;

    public DelayedEraseTask(EraseStartListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.activity.runOnUiThread(new UiUpdateTask());
            // runOnUiThread only queues the redo, so the pause gives it time to run before the
            // dialog closes.
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the catch, so the dialog is dismissed even if the sleep is interrupted.
        EraseActivity.dismissSaveDialog(owner.activity);
    }

    class UiUpdateTask implements Runnable {
        public UiUpdateTask() {}

        @Override
        public void run() {
            EraseActivity.logicView.redo();
        }
    }
}
