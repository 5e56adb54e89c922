/*
 * Asks for a free-text message under a given hint and title, and passes a non-empty message to the
 * listener inherited from UserFeedbackDialog. The positive button is created without a handler and
 * given one in onStart. As a result, an empty message shows a toast instead of closing the dialog.
 */
package com.dalrolio.android.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.util.StringUtils;

public class FlagMediaOrTipDialog extends UserFeedbackDialog {

    private EditText inputEdit;

    public static FlagMediaOrTipDialog newInstance(String hint, String title) {
        FlagMediaOrTipDialog dialog = new FlagMediaOrTipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("key_hint", hint);
        bundle.putString("key_title", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String inputHint = getArguments().getString("key_hint");
        String title = getArguments().getString("key_title");
        inputEdit = (EditText) View.inflate(getActivity(), R.layout.edit_text_view,
                null);
        inputEdit.setHint(inputHint);
        KeyboardUtils.showKeyboard(inputEdit);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setNegativeButton(R.string.cancel, null).
                        setPositiveButton(R.string.submit, null).
                        setView(inputEdit).
                        setTitle(title);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog d = (AlertDialog) getDialog();
        Button positiveButton = d
                .getButton(Dialog.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String message = inputEdit.getText().toString();
                            if (StringUtils.isEmpty((CharSequence)message)) {
                                ToastUtils.showToast(R.string.please_enter_message_to_share, Toast.LENGTH_SHORT);
                            } else {
                                // No dismiss here, so a valid message leaves the dialog open as
                                // far as this handler is concerned.
                                listener.onResult(message);
                            }
                        }
                    });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hides the keyboard that onCreateDialog asked to show for inputEdit.
        KeyboardUtils.hideKeyboard(inputEdit);
    }
}
