// Stand-in for the ad SDK's mediation adapter creator (shrunk name d.g.b.a.i.a.ae).
package d.g.b.a.i.a;

public class ae {
}
