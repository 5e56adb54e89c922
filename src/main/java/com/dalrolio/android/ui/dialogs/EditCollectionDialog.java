/*
 * Shows a dialog for changing a collection's name and public setting, prefilled from the fragment
 * arguments "collection_name" and "globally_public". The save button passes the current name and
 * toggle state to the inherited mListener, logs a save event and dismisses. Both the cancel button
 * and cancelling the dialog log a dismiss event instead.
 */
package com.dalrolio.android.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.styleguide.widgets.YelpToggle;
import com.dalrolio.android.R;

public class EditCollectionDialog extends BaseCollectionDialog {

    /**
     * Kept as fields, not locals, so the click listener created in onCreateDialog can read the
     * views after the dialog is built.
     */
    private TextView mHeaderView;

    private EditText mNameEdit;

    private YelpToggle mPublicToggle;
    
    /**
     * InflateParams is suppressed because the layout is inflated with no parent; setView attaches
     * it to the dialog later.
     */
    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.new_collection_dialog, null);
        
        Button posButton = (Button) view.findViewById(R.id.positive_action_button);
        Button negButton = (Button) view.findViewById(R.id.cancel_button);

        mHeaderView = (TextView) view.findViewById(R.id.collection_dialog_header);
        mNameEdit = (EditText) view.findViewById(R.id.collection_name);
        mPublicToggle = (YelpToggle) view.findViewById(R.id.public_toggle);

        mHeaderView.setText(R.string.edit_collection);
        posButton.setText(R.string.save);
        mNameEdit.setText(getArguments().getString("collection_name"));
        // A missing "globally_public" argument reads as false, so the toggle starts unchecked.
        mPublicToggle.setChecked(getArguments().getBoolean("globally_public"));

        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppData.sendEvent(EventIri.CollectionSaveEdit);
                // The text is read when the button is tapped, so it holds the user's edits; it is
                // passed untrimmed and may be empty.
                mListener.onCollectionSaved(mNameEdit.getText().toString(), mPublicToggle.isChecked());
                EditCollectionDialog.this.dismiss();
            }
        });

        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppData.sendEventWithParam(EventIri.CollectionDismissEdit, "dismiss_type", "tap");
                EditCollectionDialog.this.dismiss();
            }
        });

        return new AlertDialogBuilder(getActivity()).setView(view).create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel that does not come from a button, such as a tap outside the dialog, is logged
        // with the same dismiss event and parameter as the cancel button.
        AppData.sendEventWithParam(EventIri.CollectionDismissEdit, "dismiss_type", "tap");
    }

    @Override
    public Iri getIri() {
        return EventIri.CollectionOpenEdit;
    }
}
