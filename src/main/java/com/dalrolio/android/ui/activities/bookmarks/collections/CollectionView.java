package com.dalrolio.android.ui.activities.bookmarks.collections;

import com.dalrolio.android.ui.activities.bookmarks.AddToCollectionContract;

/**
 * A view that adds a business to the user's collections.
 */
public interface CollectionView {

    /** Hears the business added to or removed from a collection (the collection dialog's listener). */
    interface CollectionListener extends AddToCollectionContract.AddToCollectionView.CollectionChangeListener {
    }
}
