package com.dalrolio.android.model.network;

/**
 * Names the collection a link opens: its id, and whether the link invites the user into a group
 * collection.
 */
public class CollectionKey {
    private final String collectionId;
    private final boolean isGroupCollection;

    public CollectionKey(String collectionId, boolean isGroupCollection) {
        this.collectionId = collectionId;
        this.isGroupCollection = isGroupCollection;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public boolean isGroupCollection() {
        return isGroupCollection;
    }
}
