/*
 * Shared base for collection dialogs that hand an entered name and public flag back through a
 * SaveListener, which subclasses read from callback.
 */
package com.dalrolio.android.dialogs;

import com.dalrolio.android.ui.dialogs.YelpBaseDialogFragment;

public class CollectionDialogBase extends YelpBaseDialogFragment {

    protected SaveListener callback;

    public interface SaveListener {
        void onSave(String name, boolean isPublic);
    }

    public final void setCallback(SaveListener callback) {
        this.callback = callback;
    }
}
