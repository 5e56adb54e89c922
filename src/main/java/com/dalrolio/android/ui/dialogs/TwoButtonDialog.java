package com.dalrolio.android.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A question with two answers: a negative button (for example "No") and a positive one (for
 * example "Yes"). Both buttons dismiss the dialog; the listeners say what an answer does.
 */
public class TwoButtonDialog extends YelpAlertDialogFragment {
    private DialogInterface.OnClickListener clickListener;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public static TwoButtonDialog newInstance(String title, String message, String negativeText,
            String positiveText) {
        TwoButtonDialog dialog = new TwoButtonDialog();
        Bundle arguments = createArguments(title, message);
        arguments.putString("negative_text", negativeText);
        arguments.putString("positive_text", positiveText);
        dialog.setArguments(arguments);
        return dialog;
    }

    public static TwoButtonDialog newInstance(int title, int message, int negativeText,
            int positiveText) {
        TwoButtonDialog dialog = newInstance(message, negativeText, positiveText);
        dialog.getArguments().putInt("title_id", title);
        return dialog;
    }

    public static TwoButtonDialog newInstance(int message, int negativeText, int positiveText) {
        TwoButtonDialog dialog = new TwoButtonDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("message_id", message);
        arguments.putInt("negative_text_id", negativeText);
        arguments.putInt("positive_text_id", positiveText);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialogBuilder(text("title"), text("message"))
                .setNegativeButton(text("negative_text"), new ButtonListener(false))
                .setPositiveButton(text("positive_text"), new ButtonListener(true))
                .create();
    }

    /**
     * Called for both buttons, with {@link DialogInterface#BUTTON_POSITIVE} or
     * {@link DialogInterface#BUTTON_NEGATIVE}.
     */
    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        clickListener = listener;
    }

    public void setPositiveButtonListener(DialogInterface.OnClickListener listener) {
        positiveListener = listener;
    }

    public void setNegativeButtonListener(DialogInterface.OnClickListener listener) {
        negativeListener = listener;
    }

    /** The text given under the key, or the string whose id was given instead; null if none. */
    private String text(String key) {
        Bundle arguments = getArguments();
        int id = arguments.getInt(key + "_id");
        return id != 0 ? getString(id) : arguments.getString(key);
    }

    private class ButtonListener implements DialogInterface.OnClickListener {
        private final boolean positive;

        ButtonListener(boolean positive) {
            this.positive = positive;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DialogInterface.OnClickListener buttonListener = positive ? positiveListener : negativeListener;
            if (buttonListener != null) {
                buttonListener.onClick(dialog, which);
            }
            if (clickListener != null) {
                clickListener.onClick(dialog, which);
            }
            dismiss();
        }
    }
}
