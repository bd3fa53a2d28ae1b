// Stand-in for the play-services task implementation (shrunk name d.g.b.a.o.E): a completed task
// whose queued listeners (b_4) run when f() flushes them, and its lifecycle helper a_2
// ("TaskOnStopCallback").
package d.g.b.a.o;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import d.g.b.a.e.a.a.Ia;

public class E<T> extends Task<T> {
    public final Queue b_4 = new Queue();
    private final T result;

    /** A task completed successfully with the given result. */
    public E(T result) {
        this.result = result;
    }

    @Override
    public boolean isSuccessful() {
        return true;
    }

    @Override
    public T getResult() {
        return result;
    }

    /** Runs the queued listeners (the task is complete). */
    public void f() {
        b_4.flush(this);
    }

    public static class Queue {
        private final List<t> listeners = new ArrayList<>();

        public synchronized void a(t listener) {
            listeners.add(listener);
        }

        @SuppressWarnings("unchecked")
        synchronized void flush(Task task) {
            for (t listener : listeners) {
                listener.a(task);
            }
            listeners.clear();
        }
    }

    /** Lifecycle helper kept in the activity's Ia under "TaskOnStopCallback". */
    public static class a_2 {
        public a_2(Ia fragment) {
            fragment.Z.put("TaskOnStopCallback", this);
        }

        /** Registers a listener to drop on stop; this stand-in's tasks are complete at once, so none is left to drop. */
        public void a(t listener) {
        }
    }
}
