/*
 * Edits one attribute of a collection, chosen by the edit type of the EditCollectionViewModel
 * passed to create: its title, its description or its public flag. onCreateDialog hides the inputs
 * for the other attributes and sets the header from the edit type. Save writes the one edited
 * value back into the model taken from the arguments, hands that model to the EditListener, then
 * logs and dismisses. The keyboard is requested when the dialog shows, and cancelling logs a
 * dismiss event.
 */
package com.dalrolio.android.dialogs;

import com.dalrolio.android.ui.dialogs.YelpBaseDialogFragment;
import com.dalrolio.android.R;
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
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.collections.app.EditCollectionViewModel;
import com.dalrolio.android.styleguide.widgets.YelpToggle;
import com.dalrolio.android.ui.dialogs.AlertDialogBuilder;

public class EditCollectionDialogV2 extends YelpBaseDialogFragment {

    public EditListener listener;
    /**
     * Kept as a field so the title watcher can enable or disable it after the text changes.
     */
    private Button saveButton;

    public static EditCollectionDialogV2 create(EditCollectionViewModel collection) {
        EditCollectionDialogV2 dialog = new EditCollectionDialogV2();
        Bundle args = new Bundle();
        // onCreateDialog reads the model back under the same key and needs it present.
        args.putParcelable("data", collection);
        dialog.setArguments(args);

        return dialog;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view  = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_collection_v2, null);
        saveButton = view.findViewById(R.id.default_positive_button);
        Button cancelBtn  = view.findViewById(R.id.cancel_btn);
        TextView titleView = view.findViewById(R.id.title_view);
        final EditText titleEdit = view.findViewById(R.id.collection_name_edit_text);
        final EditText descriptionEdit = view.findViewById(R.id.collection_description_edit_text);
        final YelpToggle publicToggle = view.findViewById(R.id.collection_global_visibility);

        final EditCollectionViewModel collection =
                (EditCollectionViewModel) getArguments().getParcelable("data");

        // Only the input matching the edit type stays visible; an edit type without a case here
        // leaves all three inputs showing.
        switch(collection.getEditType()) {
            case TITLE:
                titleEdit.setText(collection.getTitle());
                titleEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Trimmed, so a title of only spaces, say "   ", becomes "" and disables
                        // Save; the button's state changes only after the first edit, and before
                        // that it keeps its layout default.
                        if (s.toString().trim().isEmpty()) {
                            saveButton.setEnabled(false);
                        } else {
                            saveButton.setEnabled(true);
                        }
                    }
                });
                descriptionEdit.setVisibility(View.GONE);
                publicToggle.setVisibility(View.GONE);
                break;
            case DESCRIPTION:
                descriptionEdit.setText(collection.getDescription());
                titleEdit.setVisibility(View.GONE);
                publicToggle.setVisibility(View.GONE);
                break;
            case PUBLIC_TOGGLE:
                publicToggle.setChecked(collection.isPublic());
                descriptionEdit.setVisibility(View.GONE);
                titleEdit.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The header string comes from the edit type enum itself, so each type carries its own
        // title.
        titleView.setText(collection.getEditType().mHeaderStringId);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the edited attribute is copied into the model; the others keep the values
                // the model arrived with, and text is saved untrimmed.
                switch (collection.getEditType()) {
                    case TITLE:
                        collection.setTitle(titleEdit.getText().toString());
                        break;
                    case DESCRIPTION:
                        collection.setDescription(descriptionEdit.getText().toString());
                        break;
                    case PUBLIC_TOGGLE:
                        collection.setPublic(Boolean.valueOf(publicToggle.isChecked()));
                        break;
                }

                // listener must have been set; it receives the model read from the arguments, with
                // the one attribute updated.
                listener.onEdited(collection);
                AppData.logEvent(EventIri.CollectionSaveEdit);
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateDialog, so getDialog is set; the keyboard opens with the dialog, and
        // the window resizes to stay above it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Logs the same dismiss event and "tap" type as the cancel button.
        AppData.logEventWithParam(EventIri.CollectionDismissEdit, "dismiss_type", "tap");
    }

    @Override
    public Iri getIri() {
        return EventIri.CollectionOpenEdit;
    }

    public interface EditListener {
        void onEdited(EditCollectionViewModel collectionItem);
    }
}
