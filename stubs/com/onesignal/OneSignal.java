// Stand-in for the OneSignal push SDK: only the members this app calls. No push server is reached;
// registering gives the device an id of its own.
package com.onesignal;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public final class OneSignal {
    /** Logcat level: messages at this level or below (1 fatal .. 6 verbose) go to android.util.Log. */
    public static int g0 = 2;
    /** Visual log level; the stand-in shows no alerts. */
    public static int f0;
    private static String appId;

    public static void A(Context context) {
        l1_2.b = context.getApplicationContext();
        register();
    }

    public static void P(String id) {
        appId = id;
        register();
    }

    /** The push service stand-in: once there are a context and an app id, the device gets an id for the process. */
    private static void register() {
        if (l1_2.b != null && appId != null && l1_2.pushId == null) {
            l1_2.pushId = UUID.randomUUID().toString();
            b("Device registered for app " + appId + " with id " + l1_2.pushId, 5);
        }
    }

    public static void b(String message, int level) {
        if (level <= g0) {
            Log.println(Math.max(Log.VERBOSE, 8 - level), "OneSignal", message);
        }
    }

    /** The push-permission prompt: MainActivity asks for POST_NOTIFICATIONS itself. */
    public static void I(boolean fallbackToSettings, Object handler) {
        b("Push permission prompt left to the app's own POST_NOTIFICATIONS request", 4);
    }

    /** Whether the system counts this process as in the foreground. */
    public static boolean C() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
