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
        MainActivity mainActivity = activity;
        // At 100 the load dialog closes. Below 100 it is shown only when hidden, so progress
        // updates do not call show repeatedly.
        if (progress == 100) {
            mainActivity.dialog.dismiss();
        } else if (!mainActivity.dialog.isShowing()) {
            mainActivity.dialog.show();
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, FileChooserParams fileChooserParams) {
        MainActivity mainActivity = activity;
        ValueCallback previousCallback = mainActivity.filePathCallback;
        // A pending chooser callback is answered with null before it is replaced. Otherwise the
        // WebView would not open another chooser.
        if (previousCallback != null) {
            previousCallback.onReceiveValue(null);
        }
        mainActivity.filePathCallback = valueCallback;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        mainActivity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1);
        return true;
    }
}
