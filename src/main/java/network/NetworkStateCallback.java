package network;

import android.net.ConnectivityManager;
import android.net.Network;

import com.pelmezo.onfireludo.MainActivity;

import app.web.ToastRunnable;

/** Keeps the target's online flag current and tells the user on the UI thread when it changes. */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final int mode;
    public final MainActivity target;

    public NetworkStateCallback(int mode, MainActivity target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAvailable(Network network) {
        if (!target.online) {
            target.online = true;
            target.runOnUiThread(new ToastRunnable(this, 1));
        }
    }

    @Override
    public void onLost(Network network) {
        target.online = false;
        target.runOnUiThread(new ToastRunnable(this, 0));
    }
}
