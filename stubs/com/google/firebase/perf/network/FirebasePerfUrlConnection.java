// Stand-in for Firebase Performance's URL connection wrapper
// (com.google.firebase.perf.network.FirebasePerfUrlConnection): hands the connection back unwrapped.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
