/*
 * Robolectric tests of app start-up and two pieces on the OneSignal side. At start, the
 * application becomes OneSignal's context and has a stable push id. Notification generation jobs
 * keep, inherit or draw an Android notification id. The Huawei location listener picks its update
 * interval from whether the process counts as being in the foreground. Each test reads results
 * from the shadow log, from public fields, or from the request the location client last received.
 */
package com.pelmezo.onfireludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Process;
import android.util.Log;

import com.huawei.hms.location.FusedLocationProviderClient;
import com.onesignal.BackgroundThread;
import com.onesignal.HMSLocationUpdateListener;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationGenerationJob;
import com.onesignal.OneSignal;
import com.onesignal.OneSignalState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void appStartRegistersTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ApplicationClass);
        assertSame(app, OneSignalState.appContext);
        String pushId = OneSignalState.getPushId(app);
        // The push id already exists once the application has started, before any app id is set.
        assertNotNull(pushId);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        // Setting the app id afterwards must leave the push id unchanged.
        assertEquals(pushId, OneSignalState.getPushId(app));
        assertEquals(7, OneSignal.logCatLevel);
        assertEquals(1, OneSignal.visualLogLevel);
        // Start-up must have logged a push permission prompt message under the OneSignal tag,
        // which ShadowLog records.
        assertTrue(ShadowLog.getLogsForTag("OneSignal").stream().anyMatch(log -> log.msg.contains("Push permission prompt")));
    }

    private static OSNotification notification(int id) {
        OSNotification notification = new OSNotification();
        notification.androidNotificationId = id;
        return notification;
    }

    @Test
    public void notificationIdIsKeptInheritedOrDrawn() {
        OSNotificationGenerationJob job = new OSNotificationGenerationJob(RuntimeEnvironment.getApplication());
        job.setNotification(notification(42));
        assertEquals(Integer.valueOf(42), job.getAndroidNotificationId());
        // A zero id counts as none given, so the job keeps the 42 it already had; the nonzero 7
        // that follows replaces it.
        job.setNotification(notification(0));
        assertEquals(Integer.valueOf(42), job.getAndroidNotificationId());
        job.setNotification(notification(7));
        assertEquals(Integer.valueOf(7), job.getAndroidNotificationId());

        // New jobs have no earlier id to keep, so both get a drawn id, and the two must differ.
        OSNotificationGenerationJob first = new OSNotificationGenerationJob();
        OSNotificationGenerationJob second = new OSNotificationGenerationJob();
        first.setNotification(notification(0));
        second.setNotification(notification(0));
        assertNotEquals(first.getAndroidNotificationId(), second.getAndroidNotificationId());
        // toString begins with the payload and the restoring flag and ends with the notification.
        assertTrue(first.toString().startsWith("OSNotificationGenerationJob{jsonPayload=null, isRestoring=false"));
        assertTrue(first.toString().endsWith(", notification=" + first.notification + "}"));
    }

    @Test
    public void locationUpdatesFollowForegroundAndBackground() {
        FusedLocationProviderClient client = new FusedLocationProviderClient();
        // Building the listener requests updates at once; here OneSignal reports the app as in the
        // foreground, so the interval is 270000 ms and the maximum wait is 405000.
        HMSLocationUpdateListener callback = new HMSLocationUpdateListener(client);
        assertEquals(270000L, client.request.interval);
        assertEquals(270000L, client.request.fastestInterval);
        assertEquals(405000L, client.request.maxWaitTime);
        assertEquals(102, client.request.priority);
        assertSame(callback, client.callback);
        assertSame(BackgroundThread.getHandler().getLooper(), client.looper);
        // The request message must appear in the OneSignal log at verbose level.
        assertTrue(ShadowLog.getLogsForTag("OneSignal").stream().anyMatch(log -> log.type == Log.VERBOSE
                && log.msg.contains("requestLocationUpdates")));

        // Listing this process with cached importance makes OneSignal treat the app as in the
        // background.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(List.of(info));
        // The same client is reused, so the request it last received is the new one: 570000 ms and
        // a maximum wait of 855000.
        new HMSLocationUpdateListener(client);
        assertEquals(570000L, client.request.interval);
        assertEquals(855000L, client.request.maxWaitTime);
    }
}
