package app.web;

import android.content.DialogInterface;

import com.pelmezo.onfireludo.MainActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int i = MainActivity.DEFAULT_FLAG;
        // Closes the dialog whichever button was pressed, since which is ignored.
        dialogInterface.dismiss();
    }
}
