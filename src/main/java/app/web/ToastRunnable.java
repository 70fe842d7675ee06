/*
 * Runnable that responds to a network change for the NetworkStateCallback that created it, showing
 * a short toast and changing what the activity's web view shows. Going offline loads the bundled
 * offline page, and reconnecting reloads the last recorded homeUrl.
 */
package app.web;

import network.NetworkStateCallback;

import android.widget.Toast;

import com.pelmezo.onfireludo.MainActivity;

public final class ToastRunnable implements Runnable {
    public final NetworkStateCallback owner;
    public final int mode;

    public ToastRunnable(NetworkStateCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Mode 0 reports going offline, and any other value reports reconnection.
        switch (mode) {
            case 0: {
                MainActivity activity = owner.target;
                Toast.makeText(activity, "You are offline", Toast.LENGTH_SHORT).show();
                activity.webView.loadUrl("file:///android_asset/offline.html");
                break;
            }
            default: {
                MainActivity activity = owner.target;
                Toast.makeText(activity, "Internet is back", Toast.LENGTH_SHORT).show();
                // Reloading the offline page after reconnecting would leave the user on it, so in
                // that case the site's main page is loaded instead.
                if (!activity.homeUrl.equals("file:///android_asset/offline.html")) {
                    activity.webView.loadUrl(activity.homeUrl);
                } else {
                    activity.webView.loadUrl("https://play.example/main.php");
                }
                break;
            }
        }
    }
}
