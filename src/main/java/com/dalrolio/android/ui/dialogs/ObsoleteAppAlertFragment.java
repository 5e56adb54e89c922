/*
 * Shows a modal alert built from an ObsoleteAppAlert passed in through the fragment arguments,
 * offering an upgrade link and, when the alert allows it, a remind-later button. newInstance
 * stores the alert in the arguments, and onCreateDialog reads it back to fill the inflated layout,
 * choose which buttons are visible and decide whether the dialog can be cancelled. Accepting,
 * reminding later and cancelling each report a different tracking event, and getIri names the view
 * for tracking.
 */
package com.dalrolio.android.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.ObsoleteAppAlert;
import com.dalrolio.android.model.network.UpgradeAction;
import com.dalrolio.android.R;

public class ObsoleteAppAlertFragment extends YelpBaseDialogFragment {

    public static ObsoleteAppAlertFragment newInstance(ObsoleteAppAlert alert) {
        ObsoleteAppAlertFragment dialog = new ObsoleteAppAlertFragment();

        Bundle args = new Bundle();
        // The key must match the one read back in onCreateDialog; keeping the alert in the
        // arguments lets it be restored when the fragment is recreated.
        args.putParcelable("obsolete_app_alert", alert);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final LayoutInflater inflater = LayoutInflater.from(getActivity());

        View v = inflater.inflate(R.layout.obsolete_app_alert_dialog, null);

        Bundle args = getArguments();

        final ObsoleteAppAlert alert = (ObsoleteAppAlert) args.getParcelable("obsolete_app_alert");

        ((TextView)v.findViewById(R.id.obsolete_app_alert_dialog_title)).setText(alert.getTitle());
        final UpgradeAction upgradeAction = alert.getUpgradeAction();
        // Without an upgrade action there is nothing to link to, so the message and upgrade button
        // are hidden and only the title and, if cancelable, the reminder button remain.
        if (upgradeAction == null) {
            v.findViewById(R.id.obsolete_app_alert_dialog_message).setVisibility(View.GONE);
            v.findViewById(R.id.obsolete_app_alert_dialog_upgrade_button).setVisibility(View.GONE);
        } else {
            ((TextView)v.findViewById(R.id.obsolete_app_alert_dialog_message))
                    .setText(alert.getUpgradeAction().getMessage());
            v.findViewById(R.id.obsolete_app_alert_dialog_upgrade_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppData.trackEvent(EventIri.UpdatePromptAccept);
                    // Opens the action's URL with whatever activity handles a VIEW intent; the
                    // dialog itself stays open afterwards.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgradeAction.getUrl())));
                }
            });
        }

        // Cancelability is applied twice: the builder flag covers the back key, and
        // setCanceledOnTouchOutside covers taps outside the dialog.
        AlertDialog emptyCheckInDialog = new AlertDialog.Builder(getContext()).setView(v)
            .setCancelable(alert.isCancelable()).create();
        emptyCheckInDialog.setCanceledOnTouchOutside(alert.isCancelable());

        // Only a cancelable alert gets a working reminder button; otherwise that button is hidden
        // and a BackKeyBlocker becomes the dialog's key listener.
        if (alert.isCancelable()) {
            v.findViewById(R.id.obsolete_app_alert_dialog_reminder_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reminder dismisses rather than cancels, so the dismiss event from
                    // onCancel is not reported as well.
                    dismiss();
                    AppData.trackEvent(EventIri.UpdatePromptRemindLater);
                }
            });
        } else {
            emptyCheckInDialog.setOnKeyListener(new BackKeyBlocker());
            v.findViewById(R.id.obsolete_app_alert_dialog_reminder_button).setVisibility(View.GONE);
        }

        return emptyCheckInDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs for back-key and outside-tap cancellation, which are possible only when the alert
        // is cancelable.
        AppData.trackEvent(EventIri.UpdatePromptDismiss);
    }

    @Override
    public Iri getIri() {
        return ViewIri.UpdatePrompt;
    }
}
