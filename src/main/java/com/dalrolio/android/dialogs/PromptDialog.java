package com.dalrolio.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dalrolio.android.ui.dialogs.YelpAlertDialogFragment;

/**
 * A question with two answers (string resources): the negative one only closes the dialog, the
 * positive one calls the listener the screen set.
 */
public class PromptDialog extends YelpAlertDialogFragment {
    private static final String ARG_MESSAGE = "message_res";
    private static final String ARG_NEGATIVE = "negative_res";
    private static final String ARG_POSITIVE = "positive_res";

    public DialogInterface.OnClickListener mPositiveListener;

    public static PromptDialog newInstance(int message, int negative, int positive) {
        PromptDialog dialog = new PromptDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_MESSAGE, message);
        args.putInt(ARG_NEGATIVE, negative);
        args.putInt(ARG_POSITIVE, positive);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return createDialogBuilder(null, getString(args.getInt(ARG_MESSAGE)))
                .setNegativeButton(args.getInt(ARG_NEGATIVE), null)
                .setPositiveButton(args.getInt(ARG_POSITIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mPositiveListener != null) {
                            mPositiveListener.onClick(dialog, which);
                        }
                    }
                }).create();
    }
}
