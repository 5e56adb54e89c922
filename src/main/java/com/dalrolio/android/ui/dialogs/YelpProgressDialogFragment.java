package com.dalrolio.android.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

/**
 * A spinner shown while a request runs, kept across screen recreation; cancelling it calls the
 * cancel listener.
 */
public class YelpProgressDialogFragment extends YelpBaseDialogFragment {

    /**
     * @param message the string resource of the message under the spinner; 0 for none
     */
    public static YelpProgressDialogFragment newInstance(int message) {
        YelpProgressDialogFragment fragment = new YelpProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("message", message);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        YelpProgressDialog dialog = new YelpProgressDialog(requireActivity());
        dialog.setIndeterminate(true);
        int message = getArguments().getInt("message");
        if (message != 0) {
            dialog.setMessage(getString(message));
        }
        return dialog;
    }
}
