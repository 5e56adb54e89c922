package com.dalrolio.android.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.DialogPreference;
import android.util.AttributeSet;

/**
 * A preference that opens a confirmation dialog (its title, message and buttons from the
 * preference's attributes) and tells the listener which button was tapped.
 */
public class ConcreteDialogPreference extends DialogPreference {
    private DialogInterface.OnClickListener mListener;

    public ConcreteDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDialogClickListener(DialogInterface.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        if (mListener != null) {
            mListener.onClick(dialog, which);
        }
    }
}
