// Stand-in for the ad SDK's initialization status (InitializationStatus, shrunk name d.g.b.a.a.f.b_2).
package d.g.b.a.a.f;

public class b_2 {
}
