/*
 * State for opening a collection from a deep link. It starts with only the link URL, receives the
 * loaded collection later through setCollection, and is saved to and restored from a Bundle as a
 * Parcelable under one key.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Collection;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class CollectionDeeplinkViewModel extends _CollectionDeeplinkViewModel implements BundleSaveable {
    public static final Parcelable.Creator<CollectionDeeplinkViewModel> CREATOR = new Parcelable.Creator<CollectionDeeplinkViewModel>() {

        @Override
        public CollectionDeeplinkViewModel createFromParcel(Parcel in) {
            CollectionDeeplinkViewModel tmp = new CollectionDeeplinkViewModel();
            tmp.readFromParcel(in);
            return tmp;
        }

        @Override
        public CollectionDeeplinkViewModel[] newArray(int size) {
            return new CollectionDeeplinkViewModel[size];
        }
    };

    public static CollectionDeeplinkViewModel fromBundle(Bundle savedInstanceState) {
        return savedInstanceState.getParcelable("CollectionDeeplinkViewModel");
    }

    /**
     * Private, so outside code must supply a URL; the Parcel creator still uses it before reading
     * the fields.
     */
    private CollectionDeeplinkViewModel() {
    }

    public CollectionDeeplinkViewModel(String url) {
        // Passes null and the URL to the parent; setCollection supplies the collection afterwards.
        super(null, url);
    }

    public void setCollection(Collection collection) {
        mCollection = collection;
    }

    @Override
    public void saveToBundle(Bundle outState) {
        outState.putParcelable("CollectionDeeplinkViewModel", this);
    }
}
