/*
 * A plain AlertDialog subclass; DialogBuilder.create() returns a new one on each call.
 */
package app.state;

import android.app.AlertDialog;
import android.content.Context;

public final class AppDialog extends AlertDialog {
    public AppDialog(Context context) {
        super(context);
    }
}
