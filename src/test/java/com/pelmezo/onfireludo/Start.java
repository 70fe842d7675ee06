/*
 * Drives MainActivity through Robolectric's lifecycle under JUnit, then reports the WebView's last
 * loaded URL and whether a dialog remains open.
 */
package com.pelmezo.onfireludo;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as Android would (ApplicationClass, then MainActivity) and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // setup() runs create, start, postCreate, resume and visible, so the WebView and any
        // startup dialog exist before being read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("WebView: " + Shadows.shadowOf(activity.webView).getLastLoadedUrl());
        // Gives the latest dialog even once dismissed, or null if none was made; hence the
        // isShowing check below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Dialog: " + (dialog != null && dialog.isShowing() ? "shown" : "none"));
    }
}
