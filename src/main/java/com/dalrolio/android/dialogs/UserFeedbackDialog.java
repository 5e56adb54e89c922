package com.dalrolio.android.dialogs;

import com.dalrolio.android.ui.dialogs.YelpDialogFragment;

/**
 * The base of the dialogs that ask the user for feedback (a reason to report, a confirmation) and
 * hand it to their listener, which the screen showing them sets.
 */
public abstract class UserFeedbackDialog extends YelpDialogFragment {

    public StringResultListener listener;

    public void setListener(StringResultListener listener) {
        this.listener = listener;
    }
}
