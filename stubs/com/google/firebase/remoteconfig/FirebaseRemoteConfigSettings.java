// Stand-in for Firebase remote config settings (com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings)
// and its builder. Nothing reads the settings: the stand-in fetches from no server.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {
        public boolean developerModeEnabled;

        /**
         * The interval is dropped, unlike the real builder, which stores it.
         */
        public void setMinimumFetchIntervalInSeconds(long seconds) {
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
