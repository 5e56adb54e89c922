/*
 * Edits one field of a CollectionEditItem that newInstance parcels into the arguments under
 * "data". The item's edit type decides which input is filled and shown, either the name, the
 * description or the public toggle, and hides the other two. The same type also picks the header
 * text. On save, only that field is written back into the item. The item then goes to
 * editListener, a save event is logged and the dialog closes. setEditListener must be called
 * before the user taps save.
 */
package com.dalrolio.android.ui.dialogs;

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
import com.dalrolio.android.model.app.CollectionEditItem;
import com.dalrolio.android.styleguide.widgets.YelpToggle;
import com.dalrolio.android.R;

public class EditCollectionDialogV2 extends YelpBaseDialogFragment {

    /**
     * A field rather than a local so the name TextWatcher can turn the save button on and off.
     */
    private Button positiveButton;
    /**
     * Called from the save click without a null check, so it has to be set through setEditListener
     * before the user can save.
     */
    private EditCollectionDialogV2.CollectionEditListener editListener;

    public static interface CollectionEditListener {

        /**
         * Called when the user presses the positive button on the dialog and saves the
         * results.
         *
         * @param item
         *            Collection edit item that was changed.
         */
        void onCollectionEdited(CollectionEditItem item);
    }


    /**
     * The item travels as a Parcelable in the arguments, so it is read again each time the dialog
     * is created.
     */
    public static EditCollectionDialogV2 newInstance(CollectionEditItem data) {
        EditCollectionDialogV2 df = new EditCollectionDialogV2();
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        df.setArguments(args);
        return df;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater
                .inflate(R.layout.edit_collection_dialog_v2, null);

        positiveButton = (Button) view
                .findViewById(R.id.positive_action_button);
        Button negButton = (Button) view.findViewById(R.id.cancel_button);

        TextView headerView = (TextView) view
                .findViewById(R.id.collection_dialog_header);
        final EditText nameEdit = (EditText) view
                .findViewById(R.id.collection_name);
        final EditText descriptionEdit = (EditText) view
                .findViewById(R.id.collection_description);
        final YelpToggle publicToggle = (YelpToggle) view
                .findViewById(R.id.public_toggle);

        // Only a dialog built by newInstance has the "data" argument; without it, item is null and
        // the switch below fails.
        final CollectionEditItem item = getArguments().getParcelable("data");

        // Each case fills one input and hides the other two, so exactly one editable field is
        // visible.
        switch (item.getEditType()) {
        case TITLE:
            nameEdit.setText(item.getTitle());
            // The watcher is added after setText, so the prefilled title does not trigger it, and
            // the button keeps its layout state until the first edit. After that, for example, "
            // " disables save and " a " enables it, because the text is trimmed before the empty
            // check.
            nameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
                @Override
                public void afterTextChanged(Editable editable) {
                    if (!editable.toString().trim().isEmpty()) {
                        positiveButton.setEnabled(true);
                    } else {
                        positiveButton.setEnabled(false);
                    }
                }
            });
            descriptionEdit.setVisibility(View.GONE);
            publicToggle.setVisibility(View.GONE);
            break;
        case DESCRIPTION:
            descriptionEdit.setText(item.getDescription());
            nameEdit.setVisibility(View.GONE);
            publicToggle.setVisibility(View.GONE);
            break;
        case PUBLIC_TOGGLE:
            publicToggle.setChecked(item.isPublic());
            descriptionEdit.setVisibility(View.GONE);
            nameEdit.setVisibility(View.GONE);
            break;
        }

        // The header string resource comes from the edit type itself, so each type has its own
        // title.
        headerView.setText(item.getEditType().mHeaderStringId);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes back only the field for this edit type and leaves the item's other fields
                // as they were; the title is stored untrimmed.
                switch (item.getEditType()) {
                case TITLE:
                    item.setTitle(nameEdit.getText().toString());
                    break;
                case DESCRIPTION:
                    item.setDescription(descriptionEdit.getText().toString());
                    break;
                case PUBLIC_TOGGLE:
                    item.setPublic(publicToggle.isChecked());
                    break;
                }
                // The listener gets the changed item before the event is logged and the dialog is
                // dismissed.
                editListener.onCollectionEdited(item);
                AppData.sendEvent(EventIri.CollectionSaveEdit);
                EditCollectionDialogV2.this.dismiss();
            }
        });

        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppData.sendEventWithParam(EventIri.CollectionDismissEdit,
                        "dismiss_type", "tap");
                EditCollectionDialogV2.this.dismiss();
            }
        });

        return new AlertDialogBuilder(getActivity()).setView(view).create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // By this point the dialog from onCreateDialog exists. This opens the soft keyboard right
        // away and resizes the window so the buttons stay above it.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling the dialog any other way logs the same dismiss event as the cancel button.
        AppData.sendEventWithParam(EventIri.CollectionDismissEdit, "dismiss_type", "tap");
    }

    @Override
    public Iri getIri() {
        return EventIri.CollectionOpenEdit;
    }

    /**
     * Must be called before the user can tap save, since the save click uses this listener without
     * checking it.
     */
    public void setEditListener(CollectionEditListener listener) {
        editListener = listener;
    }
}
