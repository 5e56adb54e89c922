/*
 * Base dialog fragment that holds one listener through which subclasses report a collection, by
 * id, being changed.
 */
package com.dalrolio.android.ui.dialogs;

public class BaseCollectionDialog extends YelpBaseDialogFragment {
    protected CollectionListener listener;

    public void setListener(CollectionListener listener) {
        this.listener = listener;
    }

    public static interface CollectionListener {
        public void onCollectionChanged(String collectionId, boolean isAdded);
    }

}
