package com.dalrolio.android.ui.activities.opentable;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.YelpException;

/**
 * OpentableDialogs is used to intercept common API messages and create dialogs for them.  It is
 * not an Activity subclass, so to use this, it is necessary to extend Activity and call
 * OpentableDialogs.onCreateDialog() and OpentableDialogs.onPrepareDialog() from Activity.onCreateDialog()
 * and Activity.onPrepareDialog().
 * 
 * An ApiException whose result code is at least 4000 will cause the dialog to show.
 * 
 * Dialogs are added to an Activity through showDialog(), using the dialog identifier passed to the
 * constructor of this class.
 * 
 * A listener can be provided as an optional argument to the constructor.  The default listener simply
 * dismisses the dialog.
 */
public class OpentableDialogs {

    private final int mDialogId;
    private final DialogInterface.OnClickListener mListener;

    /**
     * Holds the message of the most recent error shown; it stays null until onError first accepts
     * one.
     */
    private CharSequence mMessage;

    /**
     * Creates an OpentableDialogs object and initializes it with the given dialog identifier.
     * 
     * @param dialogId Identifier passed to Activity.showDialog().
     */
    public OpentableDialogs(int dialogId) {
        // The default listener dismisses only, so the dialog closes and the activity takes no
        // further action.
        this(dialogId, new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Creates an OpentableDialogs object, and adds the given listener to all dialogs created
     * by this object.
     * @param dialogId Identifier passed to Activity.showDialog().
     * @param listener Listener to be attached to all dialogs.
     */
    public OpentableDialogs(int dialogId, DialogInterface.OnClickListener listener) {
        mDialogId = dialogId;
        // A null listener is passed straight to setNeutralButton, so the OK button is still shown.
        mListener = listener;
    }

    /**
     * Determines whether to show a dialog for the given exception.  If the exception derives from ApiException,
     * it is handled by {@link #onError(Activity, ApiException)}.  Otherwise, nothing will happen.
     * 
     * @param activity Activity that will show the dialog.
     * @param e YelpException that holds data to determine whether to display a dialog, and the localized message to show.
     * @return True if the dialog was shown.
     */
    public final boolean onError(Activity activity, YelpException e) {
        // Only ApiException carries a result code; any other YelpException returns false without
        // showing anything.
        if (e instanceof ApiException) {
            return onError(activity, (ApiException)e);
        } else {
            return false;
        }
    }

    /**
     * Determines whether to show a dialog for the given ApiException.  
     * Unless the result code is at least 4000, this method will do nothing.
     * If the exception carries no message, a generic error message is shown.
     * 
     * @param activity Activity that will show the dialog.
     * @param e ApiException that holds data to determine whether to display a dialog, and the localized message to show.
     * @return True if the dialog was shown.
     */
    public final boolean onError(Activity activity, ApiException e) {
        boolean dialogged = false;
        final int resultCode = e.getResultCode().getIntCode();
        // Codes below 4000 return false without touching mMessage, leaving any earlier message in
        // place for the caller to handle the error itself.
        if (resultCode >= 4000) {
            // The message is stored before showDialog because onCreateDialog and onPrepareDialog
            // read mMessage rather than the exception.
            mMessage = e.getMessage(activity);
            // Covers both a null and an empty message, so the dialog never shows a blank body.
            if (TextUtils.isEmpty(mMessage)) {
               mMessage = activity.getText(R.string.opentable_generic_error);
            }
            activity.showDialog(mDialogId);
            dialogged = true;
        }
        return dialogged;
    }


    /**
     * Creates an AlertDialog based on data stored through onError(), which displays the
     * message contained in the ApiException and an OK button bound to the listener.
     * 
     * @param activity The parent activity of the dialog.
     * @return An AlertDialog showing the stored message.
     */
    public AlertDialog onCreateDialog(Activity activity) {
        // The same mListener is bound every time, so every dialog this object creates uses one
        // shared click handler.
        return new AlertDialog.Builder(activity)
            .setTitle("OpenTable")
            .setMessage(mMessage)
            .setIcon(R.drawable.opentable_icon)
            .setNeutralButton(android.R.string.ok, mListener)
            .create();
    }

    /**
     * Prepares a dialog shown with {@link #onCreateDialog(Activity)} above.  This method
     * simply updates the message the dialog is showing.
     */
    public void onPrepareDialog(Activity activity, Dialog prepare) {
        // Activity caches a dialog per id, so onCreateDialog runs only on the first showDialog;
        // this refresh is what makes later errors show their own message instead of the first one.
        if (prepare instanceof AlertDialog) {
            ((AlertDialog)prepare).setMessage(mMessage);
        }
    }

}
