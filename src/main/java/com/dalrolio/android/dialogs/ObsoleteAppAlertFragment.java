/*
 * Shows an alert built from an ObsoleteAppInfo argument: its message, an optional update link, and
 * a remind-later button only when the info is cancelable. A non-cancelable alert also ignores back
 * presses and outside taps and routes key events to NonCancelableKeyListener. Accepts,
 * remind-later taps and cancels are each logged as analytics events, and getIri tags the screen as
 * the update prompt.
 */
package com.dalrolio.android.dialogs;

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
import com.dalrolio.android.model.network.ObsoleteAppInfo;
import com.dalrolio.android.model.network.UpdateAction;

public class ObsoleteAppAlertFragment extends YelpBaseDialogFragment {

    /**
     * Stored as a parcelable argument under "obsolete_app_alert", the key onCreateDialog reads it
     * back with.
     */
    public static ObsoleteAppAlertFragment newInstance(ObsoleteAppInfo obsoleteAppInfo) {
        ObsoleteAppAlertFragment fragment = new ObsoleteAppAlertFragment();
        Bundle arguements = new Bundle();
        arguements.putParcelable("obsolete_app_alert", obsoleteAppInfo);
        fragment.setArguments(arguements);
        return fragment;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.obsolete_app_alert, null);
        ObsoleteAppInfo obsoleteAppInfo = getArguments().getParcelable("obsolete_app_alert");
        ((TextView) content.findViewById(R.id.obsolete_message)).setText(obsoleteAppInfo.getMessage());

        final UpdateAction updateAction = obsoleteAppInfo.getUpdateAction();
        // With no update action, both the update text and its button are hidden.
        if (updateAction == null) {
            content.findViewById(R.id.update_text).setVisibility(View.GONE);
            content.findViewById(R.id.update_button).setVisibility(View.GONE);
        } else {
            ((TextView) content.findViewById(R.id.update_text)).setText(obsoleteAppInfo.getUpdateAction().getText());
            content.findViewById(R.id.update_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppData.logEvent(EventIri.UpdatePromptAccept);
                    // Opens the action's URL with ACTION_VIEW but leaves the dialog up.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateAction.getUrl())));
                }
            });
        }

        // setCancelable covers back-press cancel; outside touches are set separately to the same
        // value just below.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(content)
                .setCancelable(obsoleteAppInfo.isCancelable())
                .create();
        dialog.setCanceledOnTouchOutside(obsoleteAppInfo.isCancelable());

        if (obsoleteAppInfo.isCancelable()) {
            content.findViewById(R.id.remind_later_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing directly does not run onCancel, so only the remind-later event is
                    // logged, not the dismiss event.
                    ObsoleteAppAlertFragment.this.dismiss();
                    AppData.logEvent(EventIri.UpdatePromptRemindLater);
                }
            });
        } else {
            dialog.setOnKeyListener(new NonCancelableKeyListener());
            // With no remind-later button, the only action left is the update button, and only
            // when an update action exists.
            content.findViewById(R.id.remind_later_button).setVisibility(View.GONE);
        }

        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        AppData.logEvent(EventIri.UpdatePromptDismiss);
    }

    @Override
    public Iri getIri() {
        return ViewIri.UpdatePrompt;
    }
}
