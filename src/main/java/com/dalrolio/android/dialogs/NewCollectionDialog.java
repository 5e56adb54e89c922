/*
 * Collects a name and a public flag for a new collection and hands both to the inherited
 * SaveListener callback when Save is tapped; Save itself does not close the dialog. Save stays
 * disabled until the name holds a non-whitespace character. Tapping Cancel or cancelling the
 * dialog logs a dismiss event and tells the optional CollectionDismissListener, while pausing only
 * dismisses.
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

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.styleguide.widgets.YelpToggle;
import com.dalrolio.android.ui.dialogs.AlertDialogBuilder;

public class NewCollectionDialog extends CollectionDialogBase
{
    public interface CollectionDismissListener
    {
        /** Called when the dialog is cancelled or dismissed without saving */
        public void onDismissed ();
    }

    private Button cancelButton;
    private EditText nameEditText;
    private YelpToggle publicToggle;
    private Button saveButton;
    /**
     * Optional; newInstance leaves it null, which is why notifyListener checks it.
     */
    private CollectionDismissListener listener;

    public static NewCollectionDialog newInstance (SaveListener callback)
    {
        return newInstanceWithListener (callback, null);
    }
    
    public static NewCollectionDialog newInstanceWithListener (SaveListener callback, CollectionDismissListener listener)
    {
        final NewCollectionDialog f = new NewCollectionDialog ();
        f.setCallback (callback);
        f.listener = listener;
        return f;
    }

    @Override
    @SuppressLint ("InflateParams")
    public Dialog onCreateDialog (Bundle savedInstanceState)
    {
        // Inflated with no parent because the AlertDialog builder attaches the view, hence the
        // lint suppression.
        View dialogContents = LayoutInflater.from(getActivity ()).inflate(R.layout.new_collection_dialog, null);

        this.saveButton = (Button) dialogContents.findViewById(R.id.save_button);
        this.cancelButton = (Button) dialogContents.findViewById(R.id.cancel_button);
        this.nameEditText = (EditText) dialogContents.findViewById(R.id.collection_name);
        this.publicToggle = (YelpToggle) dialogContents.findViewById(R.id.public_toggle);
        
        // Disabled at start since the name field starts empty; only the watcher below enables it.
        this.saveButton.setEnabled(false);
        
        nameEditText.addTextChangedListener(new TextWatcher () {
            
            @Override
            public void onTextChanged (CharSequence s,
                                       int start,
                                       int before,
                                       int count)
            {
            }
            
            @Override
            public void beforeTextChanged (CharSequence s,
                                           int start,
                                           int count,
                                           int after)
            {
            }
            
            @Override
            public void afterTextChanged (Editable s)
            {
                // Removing all whitespace tests for any visible character: "   " disables Save and
                // " a b " enables it, yet the saved name is still the raw text.
                String name = s.toString ().replaceAll ("\\s+", "");
                if (name.isEmpty ())
                {
                    NewCollectionDialog.this.saveButton.setEnabled (false);
                }
                else
                {
                    NewCollectionDialog.this.saveButton.setEnabled (true);
                }
            }
        });
        
        saveButton.setOnClickListener (new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Sends the unstripped text and the toggle's checked state.
                callback.onSave(nameEditText.getText ().toString (), publicToggle.isChecked ());
            }
        });
        this.cancelButton.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                // Logs before notifying and dismissing, with the same "tap" dismiss type that
                // onCancel uses.
                AppData.logEventWithParameter (EventIri.CollectionCreateDismiss, "dismiss_type", "tap");
                notifyListener ();
                dismiss ();
            }
        });

        Dialog dialog = new AlertDialogBuilder(getActivity()).setView(dialogContents).create();
        // Asks for the soft keyboard to be visible when the dialog window appears, so the name can
        // be typed at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);
        notifyListener ();
        AppData.logEventWithParameter (EventIri.CollectionCreateDismiss, "dismiss_type", "tap");
    }
    
    @Override
    public void onPause()
    {
        // Dismiss does not run onCancel, so leaving the screen neither logs a dismiss event nor
        // calls the listener.
        dismiss();
        super.onPause();
    }
    
    private void notifyListener ()
    {
        if (listener != null)
        {
            listener.onDismissed ();
        }
    }
}
