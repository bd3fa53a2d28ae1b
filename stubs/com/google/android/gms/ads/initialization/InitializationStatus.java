// Stand-in for the ad SDK's initialization status
// (com.google.android.gms.ads.initialization.InitializationStatus).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
