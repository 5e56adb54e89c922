package com.dalrolio.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.dalrolio.android.ui.dialogs.TwoButtonDialog;

/**
 * An alert with a title, a message, a confirm and a cancel button; the listeners set on it hear
 * their button.
 */
public class YelpAlertDialog extends TwoButtonDialog {
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;

    public static YelpAlertDialog create(int title, int message, int positiveText, int negativeText) {
        YelpAlertDialog dialog = new YelpAlertDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("title_id", title);
        arguments.putInt("message_id", message);
        arguments.putInt("positive_text_id", positiveText);
        arguments.putInt("negative_text_id", negativeText);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setPositiveButtonListener(positiveListener);
        setNegativeButtonListener(negativeListener);
        return super.onCreateDialog(savedInstanceState);
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, null);
    }
}
