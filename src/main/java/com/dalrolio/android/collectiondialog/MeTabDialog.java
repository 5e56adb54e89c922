package com.dalrolio.android.collectiondialog;

import com.dalrolio.android.collections.ui.listeners.CollectionListener;
import com.dalrolio.android.dialogs.AddToCollectionDialog;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.ui.activities.bookmarks.AddToCollectionContract;

/**
 * The add-to-collection dialog opened from the user's own profile (the "me" tab): a business saved
 * to a collection or taken out of one is told to the collection listener.
 */
public class MeTabDialog extends AddToCollectionDialog {
    public CollectionListener collectionListener;

    public MeTabDialog() {
        listener = new AddToCollectionContract.AddToCollectionView.CollectionChangeListener() {
            @Override
            public void onAddedToCollection(Collection collection) {
                if (collectionListener != null) {
                    collectionListener.onCollectionSaved(collection);
                }
            }

            @Override
            public void onRemovedFromCollection(Collection collection) {
                if (collectionListener != null) {
                    collectionListener.onCollectionRemoved(collection);
                }
            }
        };
    }
}
