// Stand-in for the play-services completion listener entry (shrunk name d.g.b.a.o.t):
// runs its listener on its executor once the task completes.
package d.g.b.a.o;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class t<T> {
    private final Executor executor;
    private final OnCompleteListener<T> listener;

    public t(Executor executor, OnCompleteListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void a(Task<T> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
