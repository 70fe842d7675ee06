// Stand-in for the OneSignal SDK's state: the context it was given and the parts of the device state.
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;

public final class OneSignalState {
    public static Context appContext;
    static String pushId;

    /** The push subscription's id, null until the device is registered. */
    public static String getPushId(Context context) {
        return pushId;
    }

    /** Whether notifications are allowed. */
    public static boolean areNotificationsEnabled(Context context) {
        return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }

    /** The email subscription's id: the app subscribes none. */
    public static String getEmailId(Context context) {
        return null;
    }

    /** The SMS subscription's id: the app subscribes none. */
    public static String getSmsId(Context context) {
        return null;
    }
}
