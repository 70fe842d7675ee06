// Stand-in for the OneSignal SDK's notification.
package com.onesignal;

public final class OSNotification {
    public int androidNotificationId;
}
