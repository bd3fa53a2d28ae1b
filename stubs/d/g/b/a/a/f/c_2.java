// Stand-in for the ad SDK's initialization listener (OnInitializationCompleteListener,
// shrunk name d.g.b.a.a.f.c_2).
package d.g.b.a.a.f;

public interface c_2 {
    void a(b_2 status);
}
