package com.dalrolio.android.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.util.StringUtils;

/**
 * Reports content: under its title and notice the user writes why; the reason goes to the
 * listener, and an empty one is refused with a toast, the dialog staying open.
 */
public class FlagContentDialog extends UserFeedbackDialog {

    private EditText reasonEdit;

    public static FlagContentDialog newInstance(String title, String notice) {
        FlagContentDialog dialog = new FlagContentDialog();
        dialog.setArguments(createArguments(title, notice));
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        reasonEdit = (EditText) View.inflate(getActivity(), R.layout.edit_text_view, null);
        KeyboardUtils.showKeyboard(reasonEdit);
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"))
                .setView(reasonEdit)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.submit, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Button submit = ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_POSITIVE);
        if (submit != null) {
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String reason = reasonEdit.getText().toString();
                    if (StringUtils.isEmpty(reason)) {
                        ToastUtils.showToast(R.string.please_enter_message_to_share, Toast.LENGTH_SHORT);
                    } else {
                        if (listener != null) {
                            listener.onResult(reason);
                        }
                        dismiss();
                    }
                }
            });
        }
    }
}
