// Stand-in for the rating dialog library's listener: a(stars, comment) on submit, m() on cancel,
// n() on the neutral button.
package d.k.a.b;

public interface b_2 {
    void a(int rating, String comment);

    void m();

    void n();
}
