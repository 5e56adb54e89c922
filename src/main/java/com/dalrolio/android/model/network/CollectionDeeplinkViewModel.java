/*
 * Carries a collection id taken from a deeplink, plus the Collection once setCollection supplies
 * it. It is saved to a Bundle as a Parcelable under the key "CollectionDeeplinkViewModel" and read
 * back by fromBundle, so both methods must keep using the same key.
 */
package com.dalrolio.android.model.network;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

/**
 * The ViewModel for collection deeplink requests
 */
public class CollectionDeeplinkViewModel extends _CollectionDeeplinkViewModel implements BundleSaveable {

    public static final Parcelable.Creator<CollectionDeeplinkViewModel> CREATOR
            = new Parcelable.Creator<CollectionDeeplinkViewModel>() {
        public CollectionDeeplinkViewModel createFromParcel(Parcel in) {
            CollectionDeeplinkViewModel viewModel = new CollectionDeeplinkViewModel();
            viewModel.readFromParcel(in);
            return viewModel;
        }

        @Override
        public CollectionDeeplinkViewModel[] newArray(int size) {
            return new CollectionDeeplinkViewModel[size];
        }
    };

    /**
     * Only CREATOR calls this, and readFromParcel fills the fields right after construction.
     */
    private CollectionDeeplinkViewModel() {
        super();
    }

	public CollectionDeeplinkViewModel(String collectionId) {
        // The first base-class argument is null because only the id is known at this point.
        super(null, collectionId);
	}

	/**
	 * Implementation of the BundleSaveable interface.
	 */
	@Override
	public void saveToBundle(Bundle bundle) {
		bundle.putParcelable("CollectionDeeplinkViewModel", this);
	}

	/**
	 * Unmarshal (makes a new object from) the object saved with saveToBundle(Bundle)
	 * @return a collection deeplink view model
	 */
	public static CollectionDeeplinkViewModel fromBundle(Bundle bundle) {
		// Returns null when the bundle holds nothing under this key.
		return bundle.getParcelable("CollectionDeeplinkViewModel");
	}

    public void setCollection(Collection collection) {
        this.collection = collection;
    }
}
