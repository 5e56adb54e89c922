package com.dalrolio.android.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A reusable Fragment class used to generate and display an AlertDialog. The AlertDialog is
 * generated using the title, message, and button message provided to the Fragment at creation. The
 * AlertDialog will display on screen one button: "Ok". Clicking the button will dismiss the dialog.
 */
public class AlertDialogFragment extends YelpAlertDialogFragment {
    private DialogInterface.OnClickListener clickListener;

    /**
     * Create a new AlertDialogFragment to give the user title and message information. The
     * AlertDialog created using this constructor displays a button "Ok". Clicking on the Ok button
     * will dismiss the dialog.
     * Note: This will use the android string resource for "Ok"
     */
    public static AlertDialogFragment newInstance(String title, String message) {
        return newInstance(title, message, null);
    }

    /**
     * Create a new AlertDialogFragment to give the user title and message information. The
     * AlertDialog created using this constructor displays a button with the buttonMessage
     * provided.
     */
    public static AlertDialogFragment newInstance(String title, String message,
                                                  String buttonMessage) {
        AlertDialogFragment fragmentDialog =  new AlertDialogFragment();
        Bundle arguments = createArguments(title, message);
        // A null button text is not stored, so onCreateDialog falls back to the system "OK"
        // string.
        if (buttonMessage != null) {
            arguments.putString("button_message", buttonMessage);
        }
        fragmentDialog.setArguments(arguments);
        return fragmentDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null && getArguments().getString("negative_message") != null) {
            return createTwoButtonDialog(getArguments());
        }
        String title = null;
        String message = null;
        String buttonMessage = null;
        Bundle arguments = getArguments();
        // With no arguments, title, message and button text all stay null.
        if (arguments != null) {
            title = arguments.getString("title");
            message = arguments.getString("message");
            if (arguments.getString("button_message") == null) {
                buttonMessage = getString(android.R.string.ok);
            } else {
                buttonMessage = arguments.getString("button_message");
            }
        }

        return createDialogBuilder(title, message)
            .setPositiveButton(buttonMessage, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // The optional listener is called before the dialog dismisses itself, so it
                    // still gets the live dialog.
                    if (clickListener != null) {
                        clickListener.onClick(dialog, id);
                    }
                    dismiss();
                }
            }).create();
    }

    public void setClickListener(DialogInterface.OnClickListener listener) {
        clickListener = listener;
    }

    // The two-answer form (the questions on the composer's exit dialog)

    /** Run when the positive (or the negative) answer is tapped, before the dialog closes. */
    public kotlin.jvm.functions.Function0<kotlin.Unit> positiveClickListener;
    public kotlin.jvm.functions.Function0<kotlin.Unit> negativeClickListener;

    /** A dialog of the title and message with a positive and a negative answer. */
    public static AlertDialogFragment newInstance(String title, String message, String positiveMessage,
                                                  String negativeMessage) {
        AlertDialogFragment fragmentDialog = newInstance(title, message, positiveMessage);
        fragmentDialog.getArguments().putString("negative_message", negativeMessage);
        return fragmentDialog;
    }

    public void showDialog(androidx.fragment.app.FragmentManager fragmentManager) {
        show(fragmentManager, null);
    }

    private Dialog createTwoButtonDialog(Bundle arguments) {
        return createDialogBuilder(arguments.getString("title"), arguments.getString("message"))
                .setPositiveButton(arguments.getString("button_message"), (dialog, id) -> {
                    if (positiveClickListener != null) {
                        positiveClickListener.invoke();
                    }
                })
                .setNegativeButton(arguments.getString("negative_message"), (dialog, id) -> {
                    if (negativeClickListener != null) {
                        negativeClickListener.invoke();
                    }
                }).create();
    }

    /** Run when the dialog goes, however it is dismissed. */
    public DialogInterface.OnDismissListener onDismissListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
