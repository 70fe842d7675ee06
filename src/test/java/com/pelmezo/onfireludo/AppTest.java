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
import com.onesignal.J;
import com.onesignal.OSNotificationGenerationJob;
import com.onesignal.OneSignal;
import com.onesignal.l1_2;
import com.onesignal.t0_2;
import com.onesignal.z_2;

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
        assertSame(app, l1_2.b);
        String pushId = l1_2.m(app);
        assertNotNull(pushId);
        OneSignal.P("YOUR_ONESIGNAL_APP_ID");
        assertEquals(pushId, l1_2.m(app));
        assertEquals(7, OneSignal.g0);
        assertEquals(1, OneSignal.f0);
        assertTrue(ShadowLog.getLogsForTag("OneSignal").stream().anyMatch(log -> log.msg.contains("Push permission prompt")));
    }

    private static t0_2 notification(int id) {
        t0_2 notification = new t0_2();
        notification.b = id;
        return notification;
    }

    @Test
    public void notificationIdIsKeptInheritedOrDrawn() {
        OSNotificationGenerationJob job = new OSNotificationGenerationJob(RuntimeEnvironment.getApplication());
        job.b(notification(42));
        assertEquals(Integer.valueOf(42), job.a());
        job.b(notification(0));
        assertEquals(Integer.valueOf(42), job.a());
        job.b(notification(7));
        assertEquals(Integer.valueOf(7), job.a());

        OSNotificationGenerationJob first = new OSNotificationGenerationJob();
        OSNotificationGenerationJob second = new OSNotificationGenerationJob();
        first.b(notification(0));
        second.b(notification(0));
        assertNotEquals(first.a(), second.a());
        assertTrue(first.toString().startsWith("OSNotificationGenerationJob{jsonPayload=null, isRestoring=false"));
        assertTrue(first.toString().endsWith(", notification=" + first.notification + "}"));
    }

    @Test
    public void locationUpdatesFollowForegroundAndBackground() {
        FusedLocationProviderClient client = new FusedLocationProviderClient();
        z_2 callback = new z_2(client);
        assertEquals(270000L, client.request.interval);
        assertEquals(270000L, client.request.fastestInterval);
        assertEquals(405000L, client.request.maxWaitTime);
        assertEquals(102, client.request.priority);
        assertSame(callback, client.callback);
        assertSame(J.e().getLooper(), client.looper);
        assertTrue(ShadowLog.getLogsForTag("OneSignal").stream().anyMatch(log -> log.type == Log.VERBOSE
                && log.msg.contains("requestLocationUpdates")));

        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(List.of(info));
        new z_2(client);
        assertEquals(570000L, client.request.interval);
        assertEquals(855000L, client.request.maxWaitTime);
    }
}
