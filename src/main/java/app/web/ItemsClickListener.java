/*
 * Dialog button handler that starts the activity's permission launcher with the string array
 * stored at construction. Any button triggers it, and the array is handed over exactly as given.
 */
package app.web;

import android.content.DialogInterface;

import com.pelmezo.onfireludo.MainActivity;

public final class ItemsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String[] items;

    public ItemsClickListener(MainActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        activity.permissionLauncher.launch(items);
    }
}
