// Stand-in for the play-services completion listener entry (shrunk name d.g.b.a.o.t):
// runs its listener on its executor once the task completes.
package d.g.b.a.o;

import java.util.concurrent.Executor;

public class t<T> {
    private final Executor executor;
    private final c_2<T> listener;

    public t(Executor executor, c_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void a(h_2<T> task) {
        executor.execute(() -> listener.a(task));
    }
}
