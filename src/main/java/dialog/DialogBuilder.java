/*
 * Builds an AppDialog from the public AlertParams, which callers fill in before calling create().
 * create() sets the message and adds the positive and negative buttons only when their text is
 * non-null. The content view comes from params.view or, if that is null, is inflated from a
 * nonzero layout id. Every call makes a new dialog from the params as they are at that moment.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import app.state.AppDialog;
import state.AlertParams;

public final class DialogBuilder {
    public final AlertParams params = new AlertParams();
    private final Context context;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public final AppDialog create() {
        AppDialog dialog = new AppDialog(context);
        dialog.setMessage(params.message);
        if (params.positiveButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
        }
        View view = params.view;
        // Without a view, the layout is inflated in its place.
        if (view == null && params.viewLayoutResId != 0) {
            // Inflating with a null parent means the layout's root gets no layout parameters from
            // a parent.
            view = LayoutInflater.from(context).inflate(params.viewLayoutResId, null);
        }
        if (view != null) {
            dialog.setView(view);
        }
        // cancelable starts as true in AlertParams, so the dialog can be dismissed unless a caller
        // sets it to false.
        dialog.setCancelable(params.cancelable);
        return dialog;
    }
}
