/*
 * Edits the note at a given position. create stores the position and the current note in the
 * arguments, and onCreateDialog prefills the field from them. Save hands the position and the new
 * text back to the NoteListener before dismissing, while Cancel just dismisses without telling the
 * listener.
 */
package com.dalrolio.android.dialogs;

import com.dalrolio.android.ui.dialogs.YelpBaseDialogFragment;
import com.dalrolio.android.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.dalrolio.android.ui.dialogs.AlertDialogBuilder;

public class EditCollectionNoteDialog extends YelpBaseDialogFragment {

    public NoteListener listener;

    public static EditCollectionNoteDialog create(int position, String note) {
        EditCollectionNoteDialog dialog = new EditCollectionNoteDialog();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("note_content", note);
        dialog.setArguments(args);

        return dialog;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view  = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_edit_collection_note, null);
        Button saveButton = view.findViewById(R.id.default_positive_button);
        Button cancelBtn  = view.findViewById(R.id.cancel_btn);
        final EditText editText = view.findViewById(R.id.collection_note_edit_text);

        // The position is not used here except to be passed back unchanged with the saved text, so
        // the caller can match the result to its item.
        final int position = getArguments().getInt("position");
        editText.setText(getArguments().getString("note_content"));
        // Puts the cursor after the existing text; with a null note the field is empty and the
        // cursor sits at index 0.
        editText.setSelection(editText.getText().length());

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must be set before Save is tapped; the text is passed as typed, with no
                // empty check, so an empty string can come back.
                listener.onNoteSaved(position, editText.getText().toString());
                dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return new AlertDialogBuilder(getActivity()).setView(view).create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog already exists here because onCreateDialog ran first; the keyboard opens with
        // the dialog, and the window resizes to stay above it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public interface NoteListener {
        void onNoteSaved(int position, String noteContent);
    }
}
