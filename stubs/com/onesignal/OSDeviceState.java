// Stand-in for the OneSignal SDK's device state.
package com.onesignal;

public final class OSDeviceState {
    public final String pushId;
    public final boolean notificationsEnabled;
    public final String emailId;
    public final String smsId;

    public OSDeviceState(String pushId, boolean notificationsEnabled, String emailId, String smsId) {
        this.pushId = pushId;
        this.notificationsEnabled = notificationsEnabled;
        this.emailId = emailId;
        this.smsId = smsId;
    }
}
