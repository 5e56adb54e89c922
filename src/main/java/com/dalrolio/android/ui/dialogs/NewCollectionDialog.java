/*
 * Builds a custom dialog for naming a new collection and choosing whether it is public, then
 * reports the name and toggle state to the collection listener from BaseCollectionDialog. The
 * create button stays disabled until the name holds a non-whitespace character. Both the cancel
 * button and a system cancel log a dismiss event and notify the optional CancelListener. The
 * dialog is also dismissed whenever the fragment pauses.
 */
package com.dalrolio.android.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.styleguide.widgets.YelpToggle;
import com.dalrolio.android.R;

/**
 * Dialog fragment responsible for showing a UI for create a new collection.
 */
public class NewCollectionDialog extends BaseCollectionDialog {

    public interface CancelListener {
        void onCancelled();
    }

    private Button positiveButton;
    private Button cancelButton;
    private EditText nameInput;
    private YelpToggle publicToggle;
    /**
     * Optional: notifyCancelled skips it when null. The collection listener, by contrast, is
     * called directly by the create button.
     */
    private CancelListener listener2;

    public static NewCollectionDialog newInstance(BaseCollectionDialog.CollectionListener listener) {
        return newInstanceWithListener(listener, null);
    }

    /**
     * Each setListener call picks its overload by static argument type. A null cancelListener
     * therefore still goes to the CancelListener overload and leaves listener2 null.
     */
    public static NewCollectionDialog newInstanceWithListener(BaseCollectionDialog.CollectionListener listener, CancelListener cancelListener) {
        NewCollectionDialog dialog = new NewCollectionDialog();
        dialog.setListener(listener);
        dialog.setListener(cancelListener);
        return dialog;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.new_collection_dialog, null);
        positiveButton = (Button) dialogView.findViewById(R.id.positive_action_button);
        cancelButton = (Button) dialogView.findViewById(R.id.cancel_button);
        nameInput = (EditText) dialogView.findViewById(R.id.collection_name);
        publicToggle = (YelpToggle) dialogView.findViewById(R.id.public_toggle);

        // Starts disabled because the name field starts empty, and the watcher reacts only to
        // later edits.
        positiveButton.setEnabled(false);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stripping all whitespace makes a name of only spaces count as empty. For
                // example, "  " becomes "" and disables the button, while " a " becomes "a" and
                // enables it. The name itself is passed on as typed, spaces included.
                if (s.toString().replaceAll("\\s+", "").isEmpty()) {
                    positiveButton.setEnabled(false);
                } else {
                    positiveButton.setEnabled(true);
                }
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppData.logEvent(EventIri.CollectionCreate);
                // This handler does not dismiss the dialog itself.
                listener.onCollectionChanged(nameInput.getText().toString(), publicToggle.isChecked());
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppData.logEvent(EventIri.CollectionCreateDismiss, "dismiss_type", "tap");
                notifyCancelled();
                dismiss();
            }
        });
        Dialog dialog = new AlertDialogBuilder(getActivity()).setView(dialogView).create();
        // Asks for the soft keyboard to be shown when the window gets focus, so the name can be
        // typed at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        notifyCancelled();
        AppData.logEvent(EventIri.CollectionCreateDismiss, "dismiss_type", "tap");
    }

    @Override
    public void onPause() {
        // Dismissing before super.onPause removes the fragment rather than keeping the dialog open
        // across the pause.
        dismiss();
        super.onPause();
    }

    public void setListener(CancelListener listener) {
        listener2 = listener;
    }

    private void notifyCancelled() {
        if (listener2 != null) {
            listener2.onCancelled();
        }
    }

}
