package com.dalrolio.android.backgroundlocation;

import com.dalrolio.android.dialogs.BackgroundLocationTransferDialog;

/**
 * The question whether background location goes with the account a sign-up made or signed in
 * to ({@link BackgroundLocationTransferDialog}); the callback hears when it is answered.
 */
public class AttachToAccountDialog extends BackgroundLocationTransferDialog {

    /** Told the question was answered, either way. */
    public interface Callback {
        void onFinished();
    }

    public final void setCallback(final Callback callback) {
        setListener(callback::onFinished);
    }
}
