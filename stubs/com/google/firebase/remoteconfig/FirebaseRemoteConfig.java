// Stand-in for Firebase remote config (com.google.firebase.remoteconfig.FirebaseRemoteConfig).
// There is no config server: a fetch completes at once activating nothing (result false), and the
// get handler holds no values unless code puts them into its maps.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import d.g.b.a.o.E;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    public final ConfigMetadataClient frcMetadata = new ConfigMetadataClient();
    public final ConfigGetParameterHandler getHandler = new ConfigGetParameterHandler();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The result tells whether new values were activated. */
    public Task<Boolean> fetchAndActivate() {
        return new E<>(Boolean.FALSE);
    }
}
