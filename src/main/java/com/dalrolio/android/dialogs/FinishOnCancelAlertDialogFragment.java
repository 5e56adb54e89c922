package com.dalrolio.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dalrolio.android.ui.dialogs.YelpAlertDialogFragment;

/**
 * An alert with a title and a message whose OK button tells the listener; cancelling it (back or a
 * tap outside) finishes the activity under it.
 */
public class FinishOnCancelAlertDialogFragment extends YelpAlertDialogFragment {
    public DialogInterface.OnClickListener listener;

    public static FinishOnCancelAlertDialogFragment newInstance(String title, String message) {
        FinishOnCancelAlertDialogFragment dialog = new FinishOnCancelAlertDialogFragment();
        dialog.setArguments(createArguments(title, message));
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialogBuilder(getArguments().getString("title"), getArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, listener)
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
