// Stand-in for the OneSignal push SDK: only the members this app calls. No push server is reached;
// registering gives the device an id of its own.
package com.onesignal;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public final class OneSignal {
    /** Logcat level: messages at this level or below (1 fatal .. 6 verbose) go to android.util.Log. */
    public static int logCatLevel = 2;
    /** Visual log level; the stand-in shows no alerts. */
    public static int visualLogLevel;
    private static String appId;

    public static void initWithContext(Context context) {
        OneSignalState.appContext = context.getApplicationContext();
        register();
    }

    public static void setAppId(String id) {
        appId = id;
        register();
    }

    /** The push service stand-in: once there are a context and an app id, the device gets an id for the process. */
    private static void register() {
        if (OneSignalState.appContext != null && appId != null && OneSignalState.pushId == null) {
            OneSignalState.pushId = UUID.randomUUID().toString();
            log("Device registered for app " + appId + " with id " + OneSignalState.pushId, 5);
        }
    }

    public static void log(String message, int level) {
        if (level <= logCatLevel) {
            Log.println(Math.max(Log.VERBOSE, 8 - level), "OneSignal", message);
        }
    }

    /** The push-permission prompt: MainActivity asks for POST_NOTIFICATIONS itself. */
    public static void promptForPushNotifications(boolean fallbackToSettings, Object handler) {
        log("Push permission prompt left to the app's own POST_NOTIFICATIONS request", 4);
    }

    /** Whether the system counts this process as in the foreground. */
    public static boolean isInForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
