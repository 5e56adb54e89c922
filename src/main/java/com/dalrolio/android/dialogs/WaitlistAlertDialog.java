package com.dalrolio.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dalrolio.android.ui.dialogs.YelpDialogFragment;

/**
 * A waitlist notice (a title, when given, and a message) with one button; what the button does is
 * set by the screen showing it.
 */
public class WaitlistAlertDialog extends YelpDialogFragment {
    private DialogInterface.OnClickListener buttonClickListener;

    public static WaitlistAlertDialog newInstance(String title, String message) {
        WaitlistAlertDialog dialog = new WaitlistAlertDialog();
        dialog.setArguments(createArguments(title, message));
        return dialog;
    }

    public void setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        buttonClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return createDialogBuilder(args.getString("title"), args.getString("message"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (buttonClickListener != null) {
                            buttonClickListener.onClick(dialog, which);
                        }
                    }
                })
                .create();
    }
}
