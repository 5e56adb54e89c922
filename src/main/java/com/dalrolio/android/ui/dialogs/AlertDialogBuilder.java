package com.dalrolio.android.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the app's alert dialogs; {@link #dialogBuilder} is the builder underneath, for what these
 * steps don't cover.
 */
public class AlertDialogBuilder {
    public final AlertDialog.Builder dialogBuilder;

    public AlertDialogBuilder(Context context) {
        dialogBuilder = new AlertDialog.Builder(context);
    }

    /**
     * A builder for a dialog with the given title and message, both string resources.
     */
    public static AlertDialogBuilder createBuilder(Context context, int title, int message) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context).setTitle(title);
        builder.dialogBuilder.setMessage(message);
        return builder;
    }

    public AlertDialogBuilder setTitle(int title) {
        dialogBuilder.setTitle(title);
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        dialogBuilder.setView(view);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
        dialogBuilder.setPositiveButton(text, listener);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
        dialogBuilder.setNegativeButton(text, listener);
        return this;
    }

    public Dialog create() {
        return dialogBuilder.create();
    }
}
