package com.dalrolio.android.ui.util;

/**
 * View helpers, handed out by BaseAppData.getUiUtils.
 */
public class UiUtils {

    /** Shows a plain alert with the title and message and an OK button. */
    public static void showAlertDialog(android.content.Context context, CharSequence title, CharSequence message) {
        new android.app.AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
