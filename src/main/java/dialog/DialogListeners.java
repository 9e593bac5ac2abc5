/*
 * Holds a shared dialog click listener that dismisses whichever dialog fired it.
 */
package dialog;

import android.content.DialogInterface;

public final class DialogListeners {
    /** Just closes the dialog. */
    public static final DialogInterface.OnClickListener CLOSE = (dialog, which) -> dialog.dismiss();
}
