/*
 * Asks for a first and last name in an alert dialog and hands both to a NameListener once each
 * field holds at least one character. Each field's text watcher clears that field's error as soon
 * as its text changes, so an error set by the OK check lasts only until the next edit. The OK
 * button's click handler is installed when the dialog is shown, and it dismisses the dialog only
 * after a successful hand-off. Cancel closes the dialog with no callback.
 */
package com.dalrolio.android.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputEditText;
import androidx.fragment.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dalrolio.android.R;

public class FirstLastNameInputDialog extends DialogFragment {

    /**
     * Receives the names on a valid OK press. It is called without a null check, so setListener
     * must be called before the user can press OK.
     */
    private NameListener listener;
    private TextInputEditText firstNameInput;
    private TextInputEditText lastNameInput;

    public static FirstLastNameInputDialog newInstance() {
        return new FirstLastNameInputDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.text_input_dialog, null);
        firstNameInput = (TextInputEditText) dialogView.findViewById(R.id.first_name);
        firstNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error, even one that leaves the field empty. The OK check
                // sets the error again if the field is still empty.
                if (firstNameInput.getError() != null) {
                    firstNameInput.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //do nothing
            }
        });
        lastNameInput = (TextInputEditText) dialogView.findViewById(R.id.last_name);
        lastNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (lastNameInput.getError() != null) {
                    lastNameInput.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //do nothing
            }
        });

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.one_more_thing)
                .setView(dialogView)
                .setMessage(R.string.please_provide_name_account)
                .setPositiveButton(R.string.ok, null) //null for now, to prevent dismissing on button press
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The positive button exists only once the dialog is shown, so its click handler is
        // replaced here. The handler set by the builder would otherwise close the dialog on every
        // press, valid or not.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each press flags only the first empty field. With both fields empty, the
                        // last name is flagged only on a later press, after the first name is
                        // filled. A field holding just spaces has a length above zero and passes.
                        if (firstNameInput.getText().length() == 0) {
                            firstNameInput.setError(getString(R.string.error));
                        } else if (lastNameInput.getText().length() == 0) {
                            lastNameInput.setError(getString(R.string.error));
                        } else {
                            // The listener runs before dismiss, so it gets the names while the
                            // dialog is still open.
                            listener.onNamesEntered(firstNameInput.getText().toString(), lastNameInput.getText().toString());
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        return dialog;
    }

    public void setListener(NameListener listener) {
        this.listener = listener;
    }

    public interface NameListener {
        void onNamesEntered(String firstName, String lastName);
    }

    /** A listener that takes the names or leaves them (the default does nothing with them). */
    public interface Callback extends NameListener {
        @Override
        default void onNamesEntered(String firstName, String lastName) {
        }
    }

}
