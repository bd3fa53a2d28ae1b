// Stand-in for Firebase remote config's settings holder
// (com.google.firebase.remoteconfig.internal.ConfigMetadataClient).
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class ConfigMetadataClient {
    /** Nothing reads the settings: there is no server to fetch from. */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }
}
