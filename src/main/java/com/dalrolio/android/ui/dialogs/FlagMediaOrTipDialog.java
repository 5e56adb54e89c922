/*
 * Shows a single text field with a caller-given hint and title, and passes the typed message to
 * the feedback listener inherited from UserFeedbackDialog when Send is pressed. newInstance stores
 * the hint and title as fragment arguments, so onCreateDialog can read them back even after the
 * fragment is recreated. The Send handler is attached in onStart, once the AlertDialog has created
 * its buttons. The keyboard shown in onCreateDialog is hidden again on dismissal.
 */
package com.dalrolio.android.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.util.StringUtils;

public class FlagMediaOrTipDialog extends UserFeedbackDialog {

    private EditText messageInput;

    public static FlagMediaOrTipDialog newInstance(String hint, String title) {
        FlagMediaOrTipDialog frag = new FlagMediaOrTipDialog();
        Bundle args = new Bundle();
        args.putString("key_hint", hint);
        args.putString("key_title", title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String hint = getArguments().getString("key_hint");
        String title = getArguments().getString("key_title");
        messageInput = (EditText) View.inflate(getActivity(), R.layout.flag_alert_text, null);
        messageInput.setHint(hint);
        KeyboardUtils.showKeyboard(messageInput);
        return new AlertDialog.Builder(getActivity())
                .setNegativeButton(R.string.cancel_button, null)
                .setPositiveButton(R.string.send, null)
                .setView(messageInput)
                .setTitle(title)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getButton returns null until the dialog's buttons exist, hence the null check. Replacing
        // the click listener stops the built-in handler from closing the dialog on Send.
        final Button positiveButton = ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = messageInput.getText().toString();
                    // An empty message shows a toast and sends nothing, so the dialog stays open
                    // for another try.
                    if (StringUtils.isEmpty((CharSequence) message)) {
                        ToastUtils.showToast(R.string.please_enter_a_message, 0);
                    } else {
                        listener.onFeedbackEntered(message);
                    }
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        KeyboardUtils.hideKeyboard(messageInput);
    }

}
