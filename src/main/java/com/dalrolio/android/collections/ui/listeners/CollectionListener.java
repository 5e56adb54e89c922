package com.dalrolio.android.collections.ui.listeners;

import com.dalrolio.android.model.network.Collection;

/**
 * Told when a business was saved to one of the user's collections or taken out of it.
 */
public interface CollectionListener {
    void onCollectionSaved(Collection collection);

    void onCollectionRemoved(Collection collection);
}
