/*
 * Every field is public and starts at its default; a null button text leaves that button off the
 * dialog.
 */
package state;

import android.content.DialogInterface;
import android.view.View;

/** What DialogBuilder builds a dialog from. */
public final class AlertParams {
    public View view;
    /**
     * Zero means there is no layout; it is inflated only when view is null.
     */
    public int viewLayoutResId;
    public boolean cancelable = true;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
}
