/*
 * Tells the user a reservation needs a credit card and offers Call or Cancel; Call starts a call
 * intent built from the phone number in the fragment arguments. An optional dismiss listener is
 * told each time the dialog is dismissed.
 */
package com.dalrolio.android.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.dalrolio.android.R;
import com.dalrolio.android.util.NavigationUtil;

public class CallNumberDialog
extends DialogFragment {
    private DialogInterface.OnDismissListener dismissListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(this.getActivity()).setMessage(R.string.reservation_requires_credit_card).setPositiveButton(R.string.call, new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The number is read from the arguments only at click time, under the key
                // "phone.number", so the arguments must carry it.
                String phone = CallNumberDialog.this.getArguments().getString("phone.number");
                CallNumberDialog.this.startActivity(NavigationUtil.intentToCall(phone));
            }
        }).setNegativeButton(R.string.cancel, null).create();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; without one, dismissal does only the fragment's own work.
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

}
