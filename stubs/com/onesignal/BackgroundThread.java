// Stand-in for the OneSignal SDK's background thread.
package com.onesignal;

import android.os.Handler;
import android.os.HandlerThread;

public final class BackgroundThread {
    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("OneSignalBackground");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
