/*
 * Runs once per process at application start: it initialises the push SDK with the application
 * context, sets its app id and log levels, and asks for push permission.
 */
package com.pelmezo.onfireludo;

import android.app.Application;

import com.onesignal.OneSignal;

public class ApplicationClass extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // initWithContext runs before setAppId, the same order MainActivity.onCreate uses.
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        OneSignal.logCatLevel = 7;
        OneSignal.visualLogLevel = 1;
        OneSignal.promptForPushNotifications(false, null);
    }
}
