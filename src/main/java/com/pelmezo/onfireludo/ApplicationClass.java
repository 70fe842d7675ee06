package com.pelmezo.onfireludo;

import android.app.Application;

import com.onesignal.OneSignal;

public class ApplicationClass extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // A runs before P, the same order MainActivity.onCreate uses.
        OneSignal.A(this);
        OneSignal.P("YOUR_ONESIGNAL_APP_ID");
        OneSignal.g0 = 7;
        OneSignal.f0 = 1;
        OneSignal.I(false, null);
    }
}
