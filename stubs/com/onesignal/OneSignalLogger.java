// Stand-in for the OneSignal SDK's logger.
package com.onesignal;

public final class OneSignalLogger {
    public static void error(String message) {
        OneSignal.log(message, 2);
    }
}
