/*
 * Edits a collection's name and public flag. The fragment arguments "collection_name" and
 * "globally_public" prefill the field and the toggle. Save logs an event, passes both values to
 * the SaveListener from CollectionDialogBase and dismisses, while the cancel button and a system
 * cancel each log a dismiss event.
 */
package com.dalrolio.android.dialogs;

import com.dalrolio.android.ui.dialogs.YelpBaseDialogFragment;
import com.dalrolio.android.R;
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
import com.dalrolio.android.ui.dialogs.AlertDialogBuilder;

public class EditCollectionDialog extends CollectionDialogBase {

    private TextView titleView;
    private EditText nameEdit;
    private YelpToggle publicToggle;

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view  = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_collection_edit, null);
        Button saveButton = view.findViewById(R.id.default_positive_button);
        Button cancelBtn  = view.findViewById(R.id.cancel_btn);
        titleView = view.findViewById(R.id.title_view);
        nameEdit = (EditText) view.findViewById(R.id.collection_name_edit_text);
        publicToggle = (YelpToggle) view.findViewById(R.id.collection_global_visibility);

        titleView.setText(R.string.edit_collection_title);
        saveButton.setText(R.string.save_edits);
        // getArguments must be non-null here; a missing name key leaves the field empty, and a
        // missing flag key gives false.
        nameEdit.setText(getArguments().getString("collection_name"));
        publicToggle.setChecked(getArguments().getBoolean("globally_public"));

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppData.logEvent(EventIri.CollectionSaveEdit);
                // callback must have been set through setCallback; the name is passed as typed, so
                // an empty or blank name is not rejected here.
                callback.onSave(nameEdit.getText().toString(), publicToggle.isChecked());
                dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppData.logEventWithParam(EventIri.CollectionDismissEdit, "dismiss_type", "tap");
                dismiss();
            }
        });

        return new AlertDialogBuilder(getActivity()).setView(view).create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or outside tap is logged with the same "tap" dismiss_type as the cancel
        // button, so the event cannot tell the two apart.
        AppData.logEventWithParam(EventIri.CollectionDismissEdit, "dismiss_type", "tap");
    }

    @Override
    public Iri getIri() {
        return EventIri.CollectionOpenEdit;
    }
}
