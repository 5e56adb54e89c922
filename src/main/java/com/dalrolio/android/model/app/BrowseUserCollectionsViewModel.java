/*
 * Holds the state of a screen that lists collections: the list type, the loaded collections, and
 * placeholder collections created on request. The edit methods match collections by id and change
 * the stored list in place. The list given to setCollections must therefore be modifiable, and the
 * caller's list is the one that changes. Instances are rebuilt from parcels by filling an empty
 * object.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.network.Collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BrowseUserCollectionsViewModel extends BrowseUserCollectionsViewModelBase {
    public final void initCollections(int numCollections) {
        // Replaces any earlier placeholders with a new list of numCollections items. A count of
        // zero or less gives an empty list.
        this.placeholderCollections = new ArrayList();
        for (int i = 0; i < numCollections; i++) {
            Collection collection = new Collection();
            collection.makePlaceholder();
            this.placeholderCollections.add(collection);
        }
    }

    public final void setType(CollectionListType type) {
        this.listType = type;
    }

    @Override
    public final CollectionListType getListType() {
        return super.getListType();
    }

    public final void setCollections(List<Collection> collections) {
        this.collections = collections;
    }

    public final void removeCollection(Collection collection) {
        Iterator<Collection> it = this.collections.iterator();
        while (it.hasNext()) {
            // Ids are compared with equals, so stored ids must be non-null. Only the first match
            // is removed.
            if (it.next().getId().equals(collection.getId())) {
                it.remove();
                return;
            }
        }
    }

    public final void addCollection(Collection collection) {
        // Inserts at index 0, shifting the existing collections one place later.
        this.collections.add(0, collection);
    }

    /**
     * Replaces the first collection that has the same id, keeping its position in the list.
     */
    public final void updateCollection(Collection collection) {
        int index = -1;
        for (int i = 0; i < this.collections.size(); i++) {
            if (this.collections.get(i).getId().equals(collection.getId())) {
                index = i;
                break;
            }
        }
        this.collections.set(index, collection);
    }

    public static final Parcelable.Creator<BrowseUserCollectionsViewModel> CREATOR = new Parcelable.Creator<BrowseUserCollectionsViewModel>() {
        public final BrowseUserCollectionsViewModel[] newArray(int i) {
            return new BrowseUserCollectionsViewModel[i];
        }

        public final BrowseUserCollectionsViewModel createFromParcel(Parcel parcel) {
            BrowseUserCollectionsViewModel browseUserCollectionsViewModel = new BrowseUserCollectionsViewModel();
            browseUserCollectionsViewModel.readFromParcel(parcel);
            return browseUserCollectionsViewModel;
        }
    };

    public enum CollectionListType {
        MY_COLLECTIONS, FOLLOWING_COLLECTIONS
    }
}
