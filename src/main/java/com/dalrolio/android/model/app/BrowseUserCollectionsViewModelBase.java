package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.network.Collection;
import java.util.List;

/**
 * Generated base of {@link BrowseUserCollectionsViewModel}: its fields, Parcel forms. Edit BrowseUserCollectionsViewModel, not this file.
 */
public abstract class BrowseUserCollectionsViewModelBase implements Parcelable {

    protected BrowseUserCollectionsViewModel.CollectionListType listType;
    protected List<Collection> collections;
    protected List<Collection> placeholderCollections;

    protected BrowseUserCollectionsViewModelBase() {
        super();
    }

    public BrowseUserCollectionsViewModel.CollectionListType getListType() {
        return listType;
    }

    public List<Collection> getCollections() {
        return collections;
    }

    public List<Collection> getPlaceholderCollections() {
        return placeholderCollections;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(listType);
        parcel.writeValue(collections);
        parcel.writeValue(placeholderCollections);
    }

    public void readFromParcel(Parcel source) {
        listType = (BrowseUserCollectionsViewModel.CollectionListType) source.readValue(BrowseUserCollectionsViewModelBase.class.getClassLoader());
        collections = (List<Collection>) source.readValue(BrowseUserCollectionsViewModelBase.class.getClassLoader());
        placeholderCollections = (List<Collection>) source.readValue(BrowseUserCollectionsViewModelBase.class.getClassLoader());
    }
}
