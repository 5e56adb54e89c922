package com.dalrolio.android.ui.dialogs;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's progress dialog: a spinner, or a bar for uploads, with an optional title and message.
 */
public class YelpProgressDialog extends ProgressDialog {

    public YelpProgressDialog(Context context) {
        super(context);
    }

    /**
     * Shows a progress dialog with the given title and message, which the back key can't cancel.
     */
    public static YelpProgressDialog showProgress(Context context, CharSequence title,
            CharSequence message, boolean indeterminate) {
        YelpProgressDialog dialog = new YelpProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
