// Stand-in for the play-services task completion listener (OnCompleteListener, shrunk name d.g.b.a.o.c_2).
package d.g.b.a.o;

public interface c_2<T> {
    void a(h_2<T> task);
}
