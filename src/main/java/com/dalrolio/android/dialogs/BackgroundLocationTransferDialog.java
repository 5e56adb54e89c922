/*
 * Asks whether background location should be attached to the account. The positive button turns on
 * the REPORT_BACKGROUND_LOCATION api preference and logs a yes event, while the negative button
 * only logs a no event. Both then call the ConfirmListener, so the caller continues the same way
 * whichever is chosen.
 */
package com.dalrolio.android.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.ApiPreferences;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.dialogs.YelpAlertDialogFragment;

import android.app.AlertDialog;

public class BackgroundLocationTransferDialog extends YelpAlertDialogFragment {

    /**
     * Must be set through setListener before either button is tapped; both handlers call it
     * without a null check.
     */
    public ConfirmListener listener;

    public static BackgroundLocationTransferDialog create() {
        return new BackgroundLocationTransferDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AppData appData = AppData.instance();
        final String title = appData.getString(R.string.background_location_attach_dialog_title);
        final String positiveText = appData.getString(R.string.background_location_attach_dialog_positive_button);
        final String negativeText = appData.getString(R.string.background_location_attach_dialog_negative_button);

        AlertDialog.Builder builder = createDialogBuilder(null, title);
        builder.setCancelable(false);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Only the positive path writes the preference; declining leaves whatever value
                // was stored before.
                AppData.instance().getApiPreferences().setPreference(
                        ApiPreferences.DeviceAwarePreference.REPORT_BACKGROUND_LOCATION.apiKey, true);
                AppData.logEvent(EventIri.BackgroundLocationAttachToAccountDialogYes);
                listener.onConfirmed();
            }
        });
        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {

                AppData.logEvent(EventIri.BackgroundLocationAttachToAccountDialogNo);
                // Same callback as the positive path, so the listener cannot tell the two answers
                // apart; they are recorded only through the preference and the logged event.
                listener.onConfirmed();
            }
        });

        return builder.create();
    }

    public final void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public Iri getIri() {
        return ViewIri.BackgroundLocationAttachToAccountDialog;
    }

    /**
     * Single no-argument callback, run after the user picks either button.
     */
    public interface ConfirmListener {
        void onConfirmed();
    }
}
