// Stand-in for the OneSignal SDK's state: the context it was given and the parts of the device state.
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;

public final class l1_2 {
    public static Context b;
    public static final m_2 p = new m_2();
    static String pushId;

    /** The push subscription's id, null until the device is registered. */
    public static String m(Context context) {
        return pushId;
    }

    /** Whether notifications are allowed. */
    public static boolean k(Context context) {
        return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }

    /** The email subscription's id: the app subscribes none. */
    public static String j(Context context) {
        return null;
    }

    /** The SMS subscription's id: the app subscribes none. */
    public static String l(Context context) {
        return null;
    }
}
