// Stand-in for Firebase remote config's value lookup (shrunk name d.g.c.l.a.m): c holds the
// activated values, d the defaults; both start empty.
package d.g.c.l.a;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class m {
    public final Map<String, String> c = new HashMap<>();
    public final Map<String, String> d = new HashMap<>();

    /** The string under key in the given values, or null. */
    public static String a(Map<String, String> values, String key) {
        return values.get(key);
    }

    /** Logs that no value of the type exists for the key. */
    public static void a(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
