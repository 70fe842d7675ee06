/*
 * Robolectric tests that run MainActivity through its lifecycle and inspect the WebView, dialogs,
 * toasts and permission requests it leaves behind. Most tests start the activity with start() and
 * compare the last URL the shadow WebView loaded. Others build the controller first so that a
 * proxy, a rationale flag or saved state is in place before create runs. Together they cover
 * start-up settings, refusal under a proxy, permission requests and their explanation dialog,
 * connectivity changes, the loading dialog, file upload results, back navigation and saved-state
 * restore.
 */
package com.pelmezo.onfireludo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import app.web.MainWebChromeClient;
import app.web.MainWebViewClient;
import g.AppCompatStateCallback;
import l0.StateRegistry;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The activity requests these two at start-up, media before notifications, as the rationale
     * test's expected array shows.
     */
    private static final String MEDIA = "android.permission.READ_MEDIA_IMAGES";
    private static final String NOTIFY = "android.permission.POST_NOTIFICATIONS";

    private static MainActivity start() {
        // setup() runs create through resume, so all start-up work is done when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String lastUrl(MainActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void mainScreenLoadsThePortalInAConfiguredWebView() {
        MainActivity activity = start();
        assertSame(activity.findViewById(R.id.webView), activity.webView);
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertTrue(activity.webView.getSettings().getAllowFileAccess());
        assertTrue(activity.webView.getSettings().supportMultipleWindows());
        assertTrue(shadowOf(activity.webView).getWebChromeClient() instanceof MainWebChromeClient);
        assertTrue(shadowOf(activity.webView).getWebViewClient() instanceof MainWebViewClient);
        // With no proxy and a working connection, the first page is the main page; the loading
        // dialog exists but is hidden, cannot be cancelled and holds a ProgressBar.
        assertEquals("https://portal.example/main.php", lastUrl(activity));
        assertFalse(activity.dialog.isShowing());
        assertFalse(shadowOf(activity.dialog).isCancelable());
        assertTrue(shadowOf(activity.dialog).getView() instanceof ProgressBar);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void proxyStopsTheApp() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The proxy must be set before setup because it is checked during create.
        shadowOf(controller.get().getSystemService(ConnectivityManager.class))
                .setProxyForNetwork(null, ProxyInfo.buildDirectProxy("proxy.local", 8080));
        MainActivity activity = controller.setup().get();
        // A proxy ends the activity with a toast before any WebView is assigned.
        assertEquals("Proxy detected", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(activity.webView);
    }

    @Test
    public void onlyMissingPermissionsAreAskedAndAnswersComeBackAsAMap() {
        // Notifications are granted in advance, so media is the only missing permission and the
        // only one requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NOTIFY);
        MainActivity activity = start();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{MEDIA}, request.requestedPermissions);
        // The start-up request is answered with a grant, 0, for its single permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});

        Object[] answer = new Object[1];
        // The lambda stores whatever parsed result reaches the callback, so the map can be checked
        // afterwards.
        ActivityResultLauncher launcher = activity.resultRegistry.register("test", activity, new RequestMultiplePermissions(), result -> answer[0] = result);
        launcher.launch(new String[]{MEDIA, NOTIFY});
        request = shadowOf(activity).getLastRequestedPermission();
        // The grant results 0 and -1 match the requested permissions by position, so the
        // contract's map holds true for media and false for notifications.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, -1});
        assertEquals(Map.of(MEDIA, true, NOTIFY, false), answer[0]);
    }

    @Test
    public void anEarlierRefusalExplainsFirst() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Because a rationale is due for notifications, start-up shows an explaining dialog and
        // requests nothing yet.
        shadowOf(controller.get().getPackageManager()).setShouldShowRequestPermissionRationale(NOTIFY, true);
        MainActivity activity = controller.setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please allow all permissions", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work queued by the click run before the request is
        // checked; after it, both permissions are requested together.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{MEDIA, NOTIFY}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        controller = Robolectric.buildActivity(MainActivity.class);
        // A rationale due for media alone also brings up the dialog; declining closes it and
        // nothing is requested.
        shadowOf(controller.get().getPackageManager()).setShouldShowRequestPermissionRationale(MEDIA, true);
        activity = controller.setup().get();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("NO", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void connectivityLossAndReturn() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ConnectivityManager.NetworkCallback callback =
                shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().iterator().next();
        callback.onLost(null);
        assertFalse(activity.online);
        assertEquals("You are offline", ShadowToast.getTextOfLatestToast());
        // Losing the network shows the bundled offline page, and its return loads the main page
        // again.
        assertEquals("file:///android_asset/offline.html", lastUrl(activity));
        callback.onAvailable(null);
        assertTrue(activity.online);
        assertEquals("Internet is back", ShadowToast.getTextOfLatestToast());
        assertEquals("https://portal.example/main.php", lastUrl(activity));

        // With the offline page stored as home, coming back online loads the other site's main
        // page rather than the offline page.
        activity.homeUrl = "file:///android_asset/offline.html";
        callback.onLost(null);
        callback.onAvailable(null);
        assertEquals("https://play.example/main.php", lastUrl(activity));
        controller.destroy();
        // Destroying the activity unregisters its network callback.
        assertTrue(shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().isEmpty());

        // Below API 23 a working connection is read from the active network's info.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 22 and restored in finally, so later tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            assertEquals("https://portal.example/main.php", lastUrl(start()));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void loadingDialogFollowsProgress() {
        MainActivity activity = start();
        MainWebChromeClient client = (MainWebChromeClient) shadowOf(activity.webView).getWebChromeClient();
        // Progress below 100 shows the activity's own dialog; 100 hides it.
        client.onProgressChanged(activity.webView, 40);
        assertTrue(activity.dialog.isShowing());
        assertSame(activity.dialog, ShadowDialog.getLatestDialog());
        client.onProgressChanged(activity.webView, 100);
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void fileUploadHandsPickedFilesToTheWebView() {
        MainActivity activity = start();
        MainWebChromeClient client = (MainWebChromeClient) shadowOf(activity.webView).getWebChromeClient();
        Object[] received = new Object[1];
        ValueCallback<Uri[]> callback = value -> received[0] = value;
        Uri first = Uri.parse("content://media/1");
        Uri second = Uri.parse("content://media/2");

        // Returning true means the chooser is handled; the activity starts a chooser for result
        // that wraps an image pick allowing several items.
        assertTrue(client.onShowFileChooser(activity.webView, callback, null));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", pick.getType());
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Intent several = new Intent();
        // Several picks arrive as ClipData items; the WebView gets them as an array in item order.
        ClipData clip = ClipData.newRawUri("", first);
        clip.addItem(new ClipData.Item(second));
        several.setClipData(clip);
        activity.onActivityResult(1, Activity.RESULT_OK, several);
        assertArrayEquals(new Uri[]{first, second}, (Uri[]) received[0]);
        // The callback is cleared after delivery, so each chooser gets exactly one answer.
        assertNull(activity.filePathCallback);

        client.onShowFileChooser(activity.webView, callback, null);
        // A single pick arrives as the intent's data instead of ClipData.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(first));
        assertArrayEquals(new Uri[]{first}, (Uri[]) received[0]);

        client.onShowFileChooser(activity.webView, callback, null);
        // Cancelling delivers null to the WebView callback and clears it as well.
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(received[0]);
        assertNull(activity.filePathCallback);
    }

    @Test
    public void backOnTheHomePageAsksToExit() {
        MainActivity activity = start();
        activity.webView.loadUrl("https://portal.example/index.php?");
        // Back on the index page opens the custom exit dialog instead of navigating.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit Confirmation", ((TextView) dialog.findViewById(R.id.alertHeading)).getText().toString());
        // The buttons are looked up by id in the custom layout; cancel only dismisses the dialog.
        dialog.findViewById(R.id.cancelButton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // OK dismisses the dialog and finishes the activity.
        dialog.findViewById(R.id.okButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFollowsTheUrlMap() {
        MainActivity activity = start();
        activity.webView.loadUrl("https://play.example/?onesignal_id=1&android_id=2&notice=true");
        activity.onBackPressed();
        // Back on the device link page does nothing: the URL stays and no dialog appears.
        assertEquals("https://play.example/?onesignal_id=1&android_id=2&notice=true", lastUrl(activity));
        assertNull(ShadowDialog.getLatestDialog());

        activity.webView.loadUrl("https://portal.example/join.php");
        activity.onBackPressed();
        // The join page maps back to the match page instead of going through history.
        assertEquals("https://portal.example/ludomatch.php", lastUrl(activity));

        activity.webView.loadUrl("https://portal.example/games.php");
        shadowOf(activity.webView).setCanGoBack(true);
        // Any other page uses WebView history when it can go back, and the activity stays open.
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void savedStateComesBackAtCreate() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Bundle saved = new Bundle();
        // Saving writes the registry's bundle, which must hold an entry under the appcompat key.
        controller.saveInstanceState(saved);
        Bundle registryState = saved.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        assertNotNull(registryState.getBundle("androidx:appcompat"));
        // An extra key is added so the restore can show that bundles nobody consumes are kept.
        registryState.putBundle("other", new Bundle());

        // setup(saved) hands the bundle to onCreate, where the registry restores it before the
        // create listeners run.
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        StateRegistry registry = restored.stateController.registry;
        // The appcompat listener took its bundle back at create; the rest waits for its owner.
        assertNull(registry.consumeRestoredState("androidx:appcompat"));
        assertNotNull(registry.consumeRestoredState("other"));

        // A callback in registry mode registers under the Restarter key with an empty class set,
        // so the next save writes an empty list.
        new AppCompatStateCallback(registry);
        Bundle out = new Bundle();
        registry.save(out);
        Bundle restarter = out.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                .getBundle("androidx.savedstate.Restarter");
        assertTrue(restarter.getStringArrayList("classes_to_restore").isEmpty());
    }
}
