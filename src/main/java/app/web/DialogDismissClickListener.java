/*
 * View click handler that closes the dialog it was built with. The mode given at construction
 * picks a switch branch, but every mode value reaches the same dismiss call, so the mode has no
 * effect on the result.
 */
package app.web;

import android.content.DialogInterface;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final DialogInterface dialog;
    public final int mode;

    public DialogDismissClickListener(DialogInterface dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();
                break;
            }
        }
    }
}
