/*
 * Robolectric tests that call MainActivity's WebViewClient directly after a full start. They cover
 * how URLs are routed, the device link opened once with the push id and the Android id, the case
 * where OneSignal has no context yet, and load errors. Results are read from the shadow WebView's
 * last loaded URL, started intents, the activity's public fields and the OneSignal log.
 */
package com.pelmezo.onfireludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebViewClient;

import com.onesignal.OneSignalState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainWebViewClientTest {
    private MainActivity activity;
    private WebViewClient client;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The client is read back from the shadow WebView, so the tests use the instance the
        // activity installed.
        client = shadowOf(activity.webView).getWebViewClient();
    }

    private String lastUrl() {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    private String androidId() {
        // Reads the same Android id that the client appends to the links it builds.
        return Settings.Secure.getString(activity.getContentResolver(), "android_id");
    }

    @Test
    public void linksAreRouted() {
        // This link is overridden and handed to the system as an ACTION_VIEW intent with the same
        // URL.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://play.example/telegram?x=1"));
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://play.example/telegram?x=1", outside.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://play.example/singup.php"));
        // The sign-up page is overridden and reloaded with the Android id added as a query
        // parameter.
        assertEquals("https://play.example/singup.php?android_id=" + androidId(), lastUrl());

        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://portal.example/games.php"));
        // The main site's pages are not overridden; the client records the URL as the activity's
        // home.
        assertEquals("https://portal.example/games.php", activity.homeUrl);
        assertFalse(activity.isFinishing());

        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://play.example/exit.php"));
        // The exit page is overridden and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deviceLinkIsOpenedOnceWithThePushId() {
        // The first finished page loads the device link built from the push id and the Android id,
        // and sets handled.
        client.onPageFinished(activity.webView, "https://play.example/index.php");
        String link = "https://play.example/?onesignal_id=" + OneSignalState.getPushId(activity) + "&android_id=" + androidId() + "&notice=true";
        assertEquals(link, lastUrl());
        assertTrue(activity.handled);

        activity.webView.loadUrl("https://play.example/games.php");
        // Once handled is set, a finished page loads nothing new, so the last URL is still the one
        // the test loaded.
        client.onPageFinished(activity.webView, "https://play.example");
        assertEquals("https://play.example/games.php", lastUrl());
    }

    @Test
    public void deviceLinkWaitsForAContext() {
        // Clearing OneSignal's context makes the push id unavailable: no link is loaded, handled
        // stays false, and OneSignal logs that initWithContext has not been called.
        OneSignalState.appContext = null;
        client.onPageFinished(activity.webView, "https://play.example");
        assertEquals("https://portal.example/main.php", lastUrl());
        assertFalse(activity.handled);
        assertTrue(ShadowLog.getLogsForTag("OneSignal").stream()
                .anyMatch(log -> log.msg.contains("initWithContext has not been called")));
    }

    @Test
    public void loadErrorShowsTheOfflinePage() {
        // A load error on the main page makes the client load the bundled offline page.
        client.onReceivedError(activity.webView, -2, "host lookup", "https://portal.example/main.php");
        assertEquals("file:///android_asset/offline.html", lastUrl());
    }
}
