/*
 * Shows a title-less dialog from a layout whose OK button dismisses it, and passes each dismissal
 * on to an optional listener set through setDismissListener. For analytics it reports the
 * email-confirmed view.
 */
package com.dalrolio.android.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.R;

public class AccountConfirmedDialog extends YelpBaseDialogFragment {
    private DialogInterface.OnDismissListener dismissListener;

    private final View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    @Override
    public Iri getIri() {
        return getViewIri();
    }

    public static AccountConfirmedDialog newInstance() {
        return new AccountConfirmedDialog();
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialog = LayoutInflater.from(getActivity()).inflate(
                R.layout.account_confirmed_dialog, null);
        View okButton = dialog.findViewById(R.id.ok_button);
        okButton.setOnClickListener(okClickListener);

        Dialog generatedDialog = new Dialog(getActivity());
        // The title feature has to be requested before setContentView, or Android rejects it.
        generatedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        generatedDialog.setContentView(dialog);
        return generatedDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first, then the optional listener. A tap on OK reaches here
        // through dismiss.
        super.onDismiss(dialog);

        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public ViewIri getViewIri() {
        return ViewIri.EmailConfirmed;
    }
}
