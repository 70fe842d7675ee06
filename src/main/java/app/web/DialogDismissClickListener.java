package app.web;

import android.content.DialogInterface;
import android.view.View;

import com.pelmezo.onfireludo.MainActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final DialogInterface dialog;
    public final int mode;

    public DialogDismissClickListener(DialogInterface dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogInterface dialog = this.dialog;
        // Every mode value has the same effect: the dialog is dismissed and nothing else happens.
        switch (mode) {
            case 0: {
                int i = MainActivity.DEFAULT_FLAG;
                dialog.dismiss();
                break;
            }
            default: {
                int i = MainActivity.DEFAULT_FLAG;
                dialog.dismiss();
                break;
            }
        }
    }
}
