/*
 * Shows a title-less dialog from the user_confirmed_dialog layout whose single button closes it,
 * and passes each dismissal on to an optional listener.
 */
package com.dalrolio.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;

public class AccountConfirmedDialog extends YelpBaseDialogFragment {

    /**
     * Optional; when set, it is told about each dismissal after the fragment's own dismiss
     * handling has run.
     */
    public DialogInterface.OnDismissListener dismissListener;

    public static AccountConfirmedDialog create() {
        return new AccountConfirmedDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.user_confirmed_dialog, null);

        View confirmedBtn = mContentView.findViewById(R.id.confirmed_btn);
        confirmedBtn.setOnClickListener(mClick);

        Dialog mDialog = new Dialog(getActivity());
        // No title bar, so the inflated layout fills the whole dialog; Android requires this call
        // before setContentView.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mContentView);
        return mDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public Iri getIri() {
        return ViewIri.EmailConfirmed;
    }

    /**
     * The confirm button just dismisses, which reaches onDismiss and so dismissListener.
     */
    private final View.OnClickListener mClick = new View.OnClickListener() {

        @Override
        public final void onClick(View view) {
            dismiss();
        }
    };
}
