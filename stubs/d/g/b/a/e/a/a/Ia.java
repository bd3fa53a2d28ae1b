// Stand-in for the play-services lifecycle fragment (shrunk name d.g.b.a.e.a.a.Ia):
// one per activity, holding lifecycle callbacks by name in Z.
package d.g.b.a.e.a.a;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class Ia {
    private static final Map<Activity, Ia> FRAGMENTS = new WeakHashMap<>();
    public final Map<String, Object> Z = new HashMap<>();

    public static synchronized Ia a(Activity activity) {
        return FRAGMENTS.computeIfAbsent(activity, k -> new Ia());
    }
}
