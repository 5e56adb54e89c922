package com.dalrolio.android.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.dalrolio.android.R;

/**
 * Edits the text of one note, identified by its position, and reports the result back through
 * NoteEditListener.
 */
public class EditCollectionNoteDialog extends YelpBaseDialogFragment {

    private EditCollectionNoteDialog.NoteEditListener noteListener;

    public static interface NoteEditListener {

        /**
         * Called when the user presses the positive button on a dialog and saves the results.
         * @param noteIndex The position of the note that was edited.
         * @param note The new note string.
         */
        void onNoteEdited(int noteIndex, String note);
    }

    /**
     * Use this to construct a new instance of EditCollectionNoteDialog.
     * You should use this instead of relying on the default constructor.
     * @param index The position of the note.
     * @param noteContent The note string.
     */
    public static EditCollectionNoteDialog newInstance(int index, String noteContent) {
        EditCollectionNoteDialog df = new EditCollectionNoteDialog();
        Bundle args = new Bundle();
        args.putInt("position", index);
        args.putString("note_content", noteContent);
        df.setArguments(args);
        return df;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View view = layoutInflater.inflate(R.layout.edit_collection_note_dialog, null);

        Button posButton = (Button) view.findViewById(R.id.positive_action_button);
        Button negButton = (Button) view.findViewById(R.id.cancel_button);
        final EditText noteEdit = (EditText) view.findViewById(R.id.collection_note);

        // The position is handed back unchanged so the caller can tell which note was edited; a
        // missing value reads as 0.
        final int notePosition = getArguments().getInt("position");
        noteEdit.setText(getArguments().getString("note_content"));
        // Puts the cursor at the end of the existing text so the user can keep typing.
        noteEdit.setSelection(noteEdit.getText().length());

        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No empty check: an empty string is passed through as the new note. The listener
                // must be set before this button is pressed.
                noteListener.onNoteEdited(notePosition, noteEdit.getText().toString());
                EditCollectionNoteDialog.this.dismiss();
            }
        });

        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling does not call the listener, so the note stays unchanged.
                EditCollectionNoteDialog.this.dismiss();
            }
        });

        return new AlertDialogBuilder(getActivity()).setView(view).create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the keyboard and resizes the window; this needs the dialog, which exists only
        // after onCreateDialog has run.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Sets the note listener.
     * @param listener The listener that you want to be called when this dialog's positive button is pressed
     */
    public void setNoteListener(NoteEditListener listener) {
        noteListener = listener;
    }
}
