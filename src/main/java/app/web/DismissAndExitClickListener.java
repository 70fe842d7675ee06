/*
 * View click handler that closes its dialog and then finishes the activity along with every
 * activity below it in the same task, which ends the app's visible screens. The mode given at
 * construction picks a branch, yet each mode value runs that same pair of steps in the same order.
 */
package app.web;

import android.content.DialogInterface;
import android.view.View;

import com.pelmezo.onfireludo.MainActivity;

public final class DismissAndExitClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final DialogInterface dialog;
    public final int mode;

    public DismissAndExitClickListener(MainActivity activity, DialogInterface dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                dialog.dismiss();
                activity.finishAffinity();
                break;
            }
            default: {
                dialog.dismiss();
                activity.finishAffinity();
                break;
            }
        }
    }
}
