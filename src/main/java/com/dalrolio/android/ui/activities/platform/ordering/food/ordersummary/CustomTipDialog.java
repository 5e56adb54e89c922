package com.dalrolio.android.ui.activities.platform.ordering.food.ordersummary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.android.ui.dialogs.YelpBaseDialogFragment;
import com.dalrolio.android.resources.R;

/**
 * A dialog that lets the user enter a custom tip.
 */
public class CustomTipDialog extends YelpBaseDialogFragment {

    /**
     * Text placed into the field when the dialog opens; when empty, the OK button starts disabled.
     */
    private String initialTip;

    /**
     * An interface for handing the tip the user has entered into this dialog.
     */
    public interface TipListener {

        /**
         * Called with the user's tip, as entered in the dialog.
         * @param tip The tip, as a {@link String} because of the entry.
         */
        void onTipEntered(String tip);
    }

    /** The EditText in this dialog meant for the user entering a tip. */
    private EditText tipInput;

    /** The positive button in the Dialog. */
    private Button positiveButton;

    /** The listener to notify once the user has submitted a tip. */
    private TipListener listener;

    /**
     * A regex indicating a string representing a value, followed by exactly 2 decimal digits.
     */
    private static final String TWO_DECIMAL_REGEX = "^(\\d{1,3}(\\,\\d{3})*|(\\d+))(\\.\\d{2})$";

    /** Sets the listener to notify once the user has submitted a tip. */
    public final void setListener(final TipListener tipListener) {
        listener = tipListener;
    }

    public final void setInitialTip(final String initialTip) {
        this.initialTip = initialTip;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        LayoutInflater factory = LayoutInflater.from(getActivity());
        View customTipDialogView = factory.inflate(R.layout.custom_tip_dialog, null);

        tipInput = (EditText) customTipDialogView.findViewById(R.id.tip_input);
        tipInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String tipText = tipInput.getText().toString();

                    // The Done key submits only when the text differs from the initial tip string;
                    // the OK button below has no such check.
                    if (listener != null && !TextUtils.equals(CustomTipDialog.this.getString(R.string.initial_tip_text), tipText)) {
                            listener.onTipEntered(tipInput.getText().toString());
                            dismiss();
                        }
                    return true;
                }
                return false;
            }
        });
        /* If there is a tip specified, pre-populate it in the tip field. */
        if (!TextUtils.isEmpty(initialTip)) {
            tipInput.setText(initialTip);
        }
        /* Have the EditText be initialized with the cursor at the very right. */
        Selection.setSelection(tipInput.getText(), tipInput.getText().length());

        tipInput.addTextChangedListener(textWatcher);

        // The positive button's own click closes the dialog, so it needs no dismiss call.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        String tip = tipInput.getText().toString();
                        if (listener != null) {
                            listener.onTipEntered(tip);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        CustomTipDialog.this.dismiss();
                    }
                })
                .setView(customTipDialogView)
                .create();

        // Shows the keyboard as soon as the dialog appears.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return alertDialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        /* Initiate the positive button after the dialog is created and the button is visible. */
        if (getDialog() != null) {
            // The buttons of an AlertDialog exist only once it is shown, which is why this is done
            // in onStart and not onCreateDialog.
            positiveButton = ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_POSITIVE);

            /* Make sure that when this Dialog starts the button needs to be disabled according to the text. */
            if (TextUtils.isEmpty(initialTip)) {
                positiveButton.setEnabled(false);
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Forces the text to be formatted properly with 2 digits after the decimal : #.##
         */
        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            /* Check this new version of the string against that 2 decimal format. */
            String str = s.toString();
            if (str.matches(TWO_DECIMAL_REGEX)) {
                /* No correction needed, this view is still formatted as needed. */
            } else {

                /* Need to perform a correction and format it correctly to the last 2 digits. */
                String newStr = str.replaceAll("[^\\d]", "");

                StringBuilder string = new StringBuilder(newStr);

                /* Delete all preexisting 0's at the beginning, so this does not look like a number like: 025.75. */
                while (string.length() > 3 && string.charAt(0) == '0') {
                    string.deleteCharAt(0);
                }

                /* Add 0's if necessary until the string is 3 digits or more. */
                while (string.length() < 3) {
                    string.insert(0, '0');
                }

                /* Insert the decimal. */
                string.insert(string.length() - 2, '.');

                /* First do the string replacement, then adjust the cursor now that there's a new length. */
                tipInput.removeTextChangedListener(this);
                tipInput.setText(string.toString());
                tipInput.addTextChangedListener(this);
                // Moves the cursor to the end, since setText resets it.
                Selection.setSelection(tipInput.getText(), string.toString().length());
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Disables OK while the field still holds the initial tip text. positiveButton is set
            // in onStart, so edits arriving before that are skipped here.
            if (positiveButton == null) {
                return;
            }
            if (tipInput.getText().toString().equals(CustomTipDialog.this.getString(R.string.initial_tip_text))) {
                positiveButton.setEnabled(false);
            } else {

                positiveButton.setEnabled(true);
            }
        }
    };

}
