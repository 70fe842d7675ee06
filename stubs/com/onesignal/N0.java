// Stand-in for the OneSignal SDK's device state; b is the push id.
package com.onesignal;

public final class N0 {
    public final Object b;
    public final boolean notificationsEnabled;
    public final String emailId;
    public final String smsId;

    public N0(String pushId, boolean notificationsEnabled, String emailId, String smsId) {
        this.b = pushId;
        this.notificationsEnabled = notificationsEnabled;
        this.emailId = emailId;
        this.smsId = smsId;
    }
}
