// Stand-in for the OneSignal push SDK (OneSignal, shrunk name d.j.Ga): its init builder a_2 and
// in-focus display option i_2. No push service: init does nothing.
package d.j;

import android.content.Context;

public class Ga {
    public static a_2 e(Context context) {
        return new a_2();
    }

    public enum i_2 {
        Notification
    }

    public static class a_2 {
        /** Sets how notifications show while the app is in focus. */
        public void a(i_2 option) {
        }

        /** Sets whether to unsubscribe when notifications are disabled. */
        public void a(boolean unsubscribe) {
        }

        /** Initializes push. */
        public void a() {
        }
    }
}
