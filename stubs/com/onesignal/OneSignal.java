// Stand-in for the OneSignal push SDK (com.onesignal.OneSignal): its init builder and in-focus
// display option. No push service: init does nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static class Builder {
        /**
         * Returns void here; the real builder returns itself for chaining.
         */
        public void inFocusDisplaying(OSInFocusDisplayOption option) {
        }

        public void unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
        }

        public void init() {
        }
    }
}
