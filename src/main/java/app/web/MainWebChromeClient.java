/*
 * Chrome client that links page-load progress to the activity's shared dialog and sends the page's
 * file inputs to a system picker for images. The callback the page supplies is stored on the
 * activity so the picker's result, which comes back under request code 1, can be delivered to it
 * later.
 */
package app.web;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pelmezo.onfireludo.MainActivity;

public final class MainWebChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public MainWebChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        // The dialog stays up for any progress below 100 and is shown only when it is not already
        // visible, so repeated progress events don't call show again.
        if (progress == 100) {
            activity.dialog.dismiss();
        } else if (!activity.dialog.isShowing()) {
            activity.dialog.show();
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, FileChooserParams fileChooserParams) {
        ValueCallback previousCallback = activity.filePathCallback;
        // A callback still pending from an earlier chooser is first answered with null, so each
        // callback receives one value before it is replaced.
        if (previousCallback != null) {
            previousCallback.onReceiveValue(null);
        }
        activity.filePathCallback = valueCallback;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1);
        // Returning true tells the web view that this client has taken the request and will answer
        // the stored callback.
        return true;
    }
}
