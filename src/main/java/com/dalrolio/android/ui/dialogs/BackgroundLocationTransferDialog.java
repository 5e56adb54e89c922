/*
 * Asks whether to keep reporting background location for the account, as a non-cancellable-style
 * alert with a message and two buttons. The confirm button turns the REPORT_BACKGROUND_LOCATION
 * preference on and logs a yes event, and the decline button logs a no event only. Both buttons
 * then call the listener's onConfirm, so setListener must be called before the dialog is shown,
 * because neither handler checks for null.
 */
package com.dalrolio.android.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.ApiPreferences;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.R;

public class BackgroundLocationTransferDialog
extends YelpAlertDialogFragment {
    private OnConfirmListener listener;

    @Override
    public Iri getIri() {
        return this.getPromptIri();
    }

    public static BackgroundLocationTransferDialog newInstance() {
        return new BackgroundLocationTransferDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppData appData = AppData.instance();
        String message = appData.getString(R.string.background_location_previously_enabled);
        String cancelString = appData.getString(R.string.not_now);
        String confirmString = appData.getString(R.string.ok_got_it);
        // No title is passed, only the message.
        android.support.v7.app.c.a builder = this.createDialogBuilder(null, message);
        builder.a(false);
        builder.a(confirmString, new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The preference is written before the event and callback, so the listener already
                // sees the new value.
                AppData.instance().getApiPreferences().updatePreference(ApiPreferences.DeviceAwarePreference.REPORT_BACKGROUND_LOCATION.apiKey, true);
                AppData.sendEvent(EventIri.BackgroundLocationAttachToAccountDialogYes);
                BackgroundLocationTransferDialog.this.listener.onConfirm();
            }
        });
        builder.b(cancelString, new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppData.sendEvent(EventIri.BackgroundLocationAttachToAccountDialogNo);
                // Declining also calls onConfirm, so the listener cannot tell the two choices
                // apart; the choice is visible only through the preference and the logged event.
                BackgroundLocationTransferDialog.this.listener.onConfirm();
            }
        });
        return builder.b();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public ViewIri getPromptIri() {
        return ViewIri.BackgroundLocationAttachToAccountDialog;
    }

    public static interface OnConfirmListener {
        public void onConfirm();
    }

}
