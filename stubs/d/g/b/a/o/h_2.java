// Stand-in for the play-services task (Task, shrunk name d.g.b.a.o.h_2).
package d.g.b.a.o;

public abstract class h_2<T> {
    /** Whether the task finished successfully. */
    public abstract boolean d();

    /** The task's result. */
    public abstract T b();
}
