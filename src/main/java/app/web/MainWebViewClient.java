/*
 * Web view client that keeps browsing inside the game site, hands certain links to outside apps,
 * and reports device identifiers to the site once per activity. After one of the home-page URLs
 * finishes loading, it reads the OneSignal push id and the device's Android id and loads the site
 * again with both as query parameters. It then sets the activity's handled flag so the report is
 * sent only once. Any load error swaps in a bundled offline page, and each URL the web view loads
 * by itself is recorded as the activity's homeUrl for later reloads.
 */
package app.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.onesignal.OSDeviceState;
import com.onesignal.OneSignalLogger;
import com.onesignal.OneSignalState;
import com.pelmezo.onfireludo.MainActivity;

public final class MainWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public MainWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Only these three exact strings qualify. The redirect URL built below matches none of
        // them, so it cannot trigger this branch again.
        if ((url.equals("https://play.example") || url.equals("https://play.example/index.php") || url.equals("https://play.example/index.php?notice=true")) && !activity.handled) {
            OSDeviceState deviceState = null;
            Context context = OneSignalState.appContext;
            // A null app context means OneSignal has not been initialized. In that case the error
            // is logged, the state stays null, and the redirect is skipped.
            if (context == null) {
                OneSignalLogger.error("OneSignal.initWithContext has not been called. Could not get OSDeviceState");
            } else {
                deviceState = new OSDeviceState(OneSignalState.getPushId(context), OneSignalState.areNotificationsEnabled(OneSignalState.appContext), OneSignalState.getEmailId(OneSignalState.appContext), OneSignalState.getSmsId(OneSignalState.appContext));
            }
            if (deviceState != null) {
                String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                String onesignalId = deviceState.pushId;
                // If there is no push id yet, the page is left unchanged and handled stays false,
                // so the next qualifying page finish tries again.
                if (onesignalId != null && !onesignalId.isEmpty()) {
                    String redirectUrl = "https://play.example/?onesignal_id=" + onesignalId + "&android_id=" + androidId + "&notice=true";
                    activity.webView.loadUrl(redirectUrl);
                    activity.handled = true;
                }
            }
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // Every reported error, whatever URL failed, replaces the page with the bundled offline
        // page.
        activity.webView.loadUrl("file:///android_asset/offline.html");
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Matching is by prefix, so any URL that starts with one of these strings leaves the app
        // through a view intent.
        if (url.startsWith("https://play.example/telegram") || url.startsWith("https://play.example/whatsapp") || url.startsWith("https://play.example/1") || url.startsWith("https://play.example/banner") || url.startsWith("https://partner.example/?rmc") || url.startsWith("https://play.example/banner3") || url.startsWith("https://play.example/developer")) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            return true;
        }
        if (url.equals("https://play.example/singup.php")) {
            // The sign-up URL is reloaded with the Android id appended. The new URL no longer
            // equals the plain one, so this branch does not repeat.
            activity.webView.loadUrl("https://play.example/singup.php?android_id=" + Settings.Secure.getString(activity.getContentResolver(), "android_id"));
            return true;
        }
        if (url.equals("https://play.example/exit.php")) {
            activity.finishAffinity();
            return true;
        }
        // Returning false lets the web view load the URL itself. Only URLs that reach this point
        // are stored as homeUrl.
        activity.homeUrl = url;
        return false;
    }
}
