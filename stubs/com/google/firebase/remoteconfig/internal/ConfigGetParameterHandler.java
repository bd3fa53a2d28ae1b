// Stand-in for Firebase remote config's value lookup
// (com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler): the activated values and
// the defaults, both empty at the start.
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ConfigGetParameterHandler {
    public final Map<String, String> activatedConfigsCache = new HashMap<>();
    public final Map<String, String> defaultConfigsCache = new HashMap<>();

    /** The string under key in the given values, or null. */
    public static String getStringFromCache(Map<String, String> values, String key) {
        return values.get(key);
    }

    public static void logParameterValueDoesNotExist(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
