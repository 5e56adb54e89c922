/*
 * Base dialog fragment that packs an optional title and message into arguments, starts an
 * AlertDialog builder with whichever of them is present, and passes cancellation on to a listener
 * the caller sets.
 */
package com.dalrolio.android.ui.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class YelpDialogFragment extends DialogFragment {
    protected DialogInterface.OnCancelListener cancelListener;

    /**
     * Null values are left out, so a reader sees an absent key rather than a null string.
     */
    public static Bundle createArguments(String title, String message) {
        Bundle args = new Bundle();
        if (title != null) {
            args.putString("title", title);
        }
        if (message != null) {
            args.putString("message", message);
        }
        return args;
    }

    public void showDialog(FragmentManager fragmentManager) {
        super.show(fragmentManager, "");
    }

    /**
     * Goes through showDialog so a subclass override of it also covers this entry point; both show
     * under an empty tag.
     */
    public void show(FragmentManager fragmentManager) {
        showDialog(fragmentManager);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    protected AlertDialog.Builder createDialogBuilder(String defaultTitle, String defaultMessage) {
        // Needs an attached activity, so call it from onCreateDialog or later.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (defaultTitle != null) {
            builder.setTitle(defaultTitle);
        }
        if (defaultMessage != null) {
            builder.setMessage(defaultMessage);
        }
        return builder;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The fragment is the dialog's cancel listener, so the one set here is called from it.
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }
}
