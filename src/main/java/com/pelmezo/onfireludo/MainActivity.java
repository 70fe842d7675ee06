/*
 * Hosts a web portal in a WebView and adds native behaviour around it. onCreate refuses to start
 * when a system proxy is set, initialises push, loads the home page, asks for missing media or
 * storage permissions, and then either watches the default network or checks connectivity once to
 * choose between the live page and a bundled offline page. onBackPressed maps the current URL to a
 * parent page, WebView history or an exit dialog. onActivityResult returns files picked for the
 * page through filePathCallback, and onDestroy removes the network callback that onCreate
 * registered.
 */
package com.pelmezo.onfireludo;

import dialog.DialogBuilder;
import network.NetworkStateCallback;
import state.AlertParams;
import app.state.AppDialog;
import state.BaseActivity;
import support.Permissions;
import util.ResultCallback;
import app.web.DismissAndExitClickListener;
import app.web.DialogDismissClickListener;
import app.web.DismissClickListener;
import app.web.ItemsClickListener;
import app.web.MainWebChromeClient;
import app.web.MainWebViewClient;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;

import com.onesignal.OneSignal;

import g.AppCompatStateCallback;
import g.SavedStateRestorer;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    /**
     * Set in onCreate and read by onBackPressed, so it is null until onCreate has run past the
     * proxy check.
     */
    public WebView webView;
    /**
     * Pending receiver for a file pick; onActivityResult hands it the chosen URIs once and then
     * clears it, so a later result with code 1 is ignored.
     */
    public ValueCallback filePathCallback;
    /**
     * Loading dialog built in onCreate; it is not cancelable by the user.
     */
    public AppDialog dialog;
    /**
     * Starts true; on releases below API 24 onCreate sets it from a one-time connectivity check.
     */
    public boolean online;
    public String homeUrl;
    public final ActivityResultLauncher permissionLauncher;
    public boolean handled;
    /**
     * Stays null below API 24, because only the API 24+ branch of onCreate registers it; onDestroy
     * relies on that.
     */
    public NetworkStateCallback networkCallback;

    public MainActivity() {
        // Registers the saved-state provider and the create listener in the constructor, so they
        // are in place before onCreate runs.
        stateController.registry.registerProvider("androidx:appcompat", new AppCompatStateCallback(this));
        addCreateListener(new SavedStateRestorer(this));
        this.online = true;
        this.homeUrl = "https://portal.example/main.php";
        RequestMultiplePermissions contract = new RequestMultiplePermissions();
        ResultCallback callback = new ResultCallback(7, this);
        // The key takes the next value of a counter, so each registration gets its own key;
        // registering here, before the activity starts, lets the permission result reach
        // ResultCallback even after the activity is recreated.
        this.permissionLauncher = resultRegistry.register("activity_rq#" + nextLocalRequestCode.getAndIncrement(), this, contract, callback);
        this.handled = false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 answers the WebView file chooser.
        if (requestCode == 1 && this.filePathCallback != null) {
            // results stays null when the pick was canceled, no data came back, or the intent
            // carried neither clip data nor a single URI; null tells the page that nothing was
            // chosen.
            Uri[] results;
            if (data != null && resultCode == Activity.RESULT_OK) {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    int itemCount = data.getClipData().getItemCount();
                    results = new Uri[itemCount];

                    // Example: picking three images gives ClipData with three items and an array
                    // of three URIs; a single pick usually arrives through getData instead.
                    for(int index = 0; index < itemCount; ++index) {
                        results[index] = data.getClipData().getItemAt(index).getUri();
                    }
                } else if (data.getData() != null) {
                    results = new Uri[]{data.getData()};
                } else {
                    results = null;
                }
            } else {
                results = null;
            }

            // The callback gets exactly one answer per request; clearing it lets the next file
            // chooser set a fresh one.
            this.filePathCallback.onReceiveValue(results);
            this.filePathCallback = null;
        }

        // Other request codes, and code 1 with no pending callback, still reach the base handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // getUrl is null before any page has loaded, which falls to the default back action.
        String currentUrl = webView.getUrl();
        // While the page URL contains android_id, back is swallowed and nothing happens.
        if (webView.getUrl() != null && webView.getUrl().contains("android_id")) {
            return;
        }
        if (currentUrl == null) {
            super.onBackPressed();
        } else if (currentUrl.equals("https://portal.example/join.php")) {
            webView.loadUrl("https://portal.example/ludomatch.php");
        } else if (currentUrl.equals("https://portal.example/upload.php")) {
            webView.loadUrl("https://portal.example/ludomatch.php");
        } else if (currentUrl.equals("https://portal.example/ludomatch.php")) {
            webView.loadUrl("https://portal.example");
        } else if (currentUrl.equals("https://portal.example/editprofile.php")) {
            webView.loadUrl("https://portal.example/profile.php");
        } else if (currentUrl.equals("https://portal.example/profile.php?")) {
            webView.loadUrl("https://portal.example/index.php?");
        } else if (currentUrl.contains("https://portal.example/profile.php")) {
            webView.loadUrl("https://portal.example/index.php?");
        } else if (currentUrl.equals("https://portal.example/mywallet.php")) {
            webView.loadUrl("https://portal.example");
        } else if (currentUrl.equals("https://portal.example/mywallet2.php")) {
            webView.loadUrl("https://portal.example/profile.php");
        } else if (currentUrl.equals("https://portal.example/mywallet/transactions.php")) {
            webView.loadUrl("https://portal.example/mywallet.php");
        } else if (currentUrl.equals("https://portal.example/mywallet/withdraw.php")) {
            webView.loadUrl("https://portal.example/mywallet.php");
        } else if (currentUrl.equals("https://portal.example/mywallet/deposit.php")) {
            webView.loadUrl("https://portal.example/mywallet.php");
        } else if (currentUrl.equals("https://portal.example/mywallet/winningtogaming.php")) {
            webView.loadUrl("https://portal.example/mywallet.php");
        } else if (currentUrl.contains("https://portal.example/singup.php")) {
            webView.loadUrl("https://portal.example/login.php");
        } else if (currentUrl.equals("https://portal.example/admin.php")) {
            webView.loadUrl("https://portal.example/index.php?");
        } else if (currentUrl.equals("https://portal.example/index.php?")) {
            DialogBuilder builder = new DialogBuilder(this);
            View dialogView = this.getLayoutInflater().inflate(R.layout.exit_dialog, null);
            AlertParams params = builder.params;
            params.view = dialogView;
            // The inflated view is passed directly, so no layout id is set for the dialog content.
            params.viewLayoutResId = 0;
            AppDialog dialog = builder.create();
            TextView alertHeading = dialogView.findViewById(R.id.alertHeading);
            TextView alertMessage = dialogView.findViewById(R.id.alertMessage);
            Button okButton = dialogView.findViewById(R.id.okButton);
            Button cancelButton = dialogView.findViewById(R.id.cancelButton);
            alertHeading.setText("Exit Confirmation");
            alertMessage.setText("Are you sure you want to exit the app?");
            okButton.setOnClickListener(new DismissAndExitClickListener(this, dialog, 0));
            cancelButton.setOnClickListener(new DialogDismissClickListener(dialog, 0));
            dialog.show();
        } else if (!currentUrl.equals("https://portal.example") && !currentUrl.equals("https://portal.example/") && !currentUrl.equals("https://portal.example/login.php?") && !currentUrl.equals("https://portal.example/login.php?") && !currentUrl.equals("https://portal.example/index.php") && !currentUrl.equals("https://portal.example/#") && !currentUrl.equals("https://portal.example/index.php/#")) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            DialogBuilder builder = new DialogBuilder(this);
            View dialogView = this.getLayoutInflater().inflate(R.layout.exit_dialog, null);
            AlertParams params = builder.params;
            params.view = dialogView;
            params.viewLayoutResId = 0;
            AppDialog dialog = builder.create();
            TextView alertHeading = dialogView.findViewById(R.id.alertHeading);
            TextView alertMessage = dialogView.findViewById(R.id.alertMessage);
            Button okButton = dialogView.findViewById(R.id.okButton);
            Button cancelButton = dialogView.findViewById(R.id.cancelButton);
            alertHeading.setText("Exit Confirmation");
            alertMessage.setText("Are you sure you want to exit the app?");
            okButton.setOnClickListener(new DismissAndExitClickListener(this, dialog, 1));
            cancelButton.setOnClickListener(new DialogDismissClickListener(dialog, 1));
            dialog.show();
        }
    }

    @Override
    public final void onDestroy() {
        // The callback holds this activity, so it goes with it.
        if (this.networkCallback != null) {
            ((ConnectivityManager) this.getSystemService("connectivity")).unregisterNetworkCallback(this.networkCallback);
        }
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        // getDefaultProxy only exists from API 23, so older releases skip the proxy check.
        ConnectivityManager cmProxy = (ConnectivityManager)this.getSystemService("connectivity");
        // Refuse to run while a proxy is configured
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ProxyInfo proxyInfo = cmProxy.getDefaultProxy();
            if (proxyInfo != null && proxyInfo.getHost() != null) {
                Toast.makeText(this, "Proxy detected", Toast.LENGTH_LONG).show();
                // Returning here skips all setup below, so webView and networkCallback stay null
                // for this instance.
                this.finish();
                return;
            }
        }

        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        this.webView = this.findViewById(R.id.webView);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportMultipleWindows(true);
        this.webView.setWebChromeClient(new MainWebChromeClient(this));
        this.webView.setWebViewClient(new MainWebViewClient(this));
        // The home page starts loading before any permission prompt, so the page and the prompt
        // appear together.
        this.webView.loadUrl(this.homeUrl);
        DialogBuilder loadingBuilder = new DialogBuilder(this);
        AlertParams loadingParams = loadingBuilder.params;
        loadingParams.cancelable = false;
        loadingParams.view = null;
        loadingParams.viewLayoutResId = R.layout.loading_dialog;
        this.dialog = loadingBuilder.create();
        ArrayList permissions;
        String permission;
        // API 33+ needs the media and notification permissions; API 23 to 32 needs storage read;
        // below 23 permissions are granted at install, so the list stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] permissionsToRequest = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS"};
            permissions = new ArrayList();

            for(int index = 0; index < permissionsToRequest.length; ++index) {
                permission = permissionsToRequest[index];
                // Only permissions not yet granted are collected, so a fully granted app skips the
                // request entirely.
                if (Permissions.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(permission);
                }
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                permissions = new ArrayList();
            } else {
                permissions = new ArrayList();
                String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                permission = storagePermissions[0];
                if (Permissions.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(permission);
                }
            }
        }

        if (!permissions.isEmpty()) {
            String[] requestedPermissions = (String[]) permissions.toArray(new String[0]);
            // Becomes true if the system wants a rationale for any permission, which happens after
            // the user has refused it once without blocking further prompts.
            boolean shouldRequest = false;

            // Explain first if any permission was already refused once
            for(int index = 0; index < requestedPermissions.length; ++index) {
                String candidate = requestedPermissions[index];
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean shouldShow = this.shouldShowRequestPermissionRationale(candidate);
                    if (shouldShow) {
                        shouldRequest = true;
                        break;
                    }
                }
            }

            // The rationale dialog cannot be dismissed by tapping outside; YES passes the same
            // permission array to ItemsClickListener, NO only closes the dialog.
            if (shouldRequest) {
                DialogBuilder builder = new DialogBuilder(this);
                AlertParams params = builder.params;
                params.message = "Please allow all permissions";
                params.cancelable = false;
                ItemsClickListener positiveListener = new ItemsClickListener(this, requestedPermissions);
                params.positiveButtonText = "YES";
                params.positiveButtonListener = positiveListener;
                DismissClickListener negativeListener = new DismissClickListener();
                params.negativeButtonText = "NO";
                params.negativeButtonListener = negativeListener;
                builder.create().show();
            } else {
                // Without a rationale the system prompt opens at once, and its result goes to the
                // ResultCallback given in the constructor.
                this.permissionLauncher.launch(requestedPermissions);
            }
        }

        ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService("connectivity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the default network callback receives this activity, and onDestroy
            // unregisters it.
            this.networkCallback = new NetworkStateCallback(1, this);
            connectivityManager.registerDefaultNetworkCallback(this.networkCallback);
        } else {
            NetworkCapabilities capabilities = null;
            NetworkInfo activeInfo = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            } else {
                // Below API 23 there is no active Network to ask, so the active network's info tells.
                activeInfo = connectivityManager.getActiveNetworkInfo();
            }

            // && binds tighter than ||, so either check alone counts as online; on API 23 only
            // capabilities can be set and below that only activeInfo, so each release tests its
            // own source.
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) || activeInfo != null && activeInfo.isConnected()) {
                this.online = true;
                // Reload fetches the page already requested above instead of starting a second
                // navigation.
                this.webView.reload();
            } else {
                this.online = false;
                // Loading the bundled offline page replaces the home page request made earlier in
                // onCreate.
                this.webView.loadUrl("file:///android_asset/offline.html");
            }
        }
    }
}
