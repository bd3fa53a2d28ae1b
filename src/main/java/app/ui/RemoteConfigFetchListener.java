/*
 * Runs when the remote config fetch finishes. Whatever the outcome, it then has MainActivity apply
 * the background URL, so that step always runs.
 */
package app.ui;

import com.cyreno.changer.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {

    public final MainActivity mainActivity;

    public RemoteConfigFetchListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // applyRemoteBackgroundUrl runs whether or not the task succeeded.
        if (task.isSuccessful()) {
            boolean updated = task.getResult();

        }
        MainActivity.applyRemoteBackgroundUrl(mainActivity);
    }
}
