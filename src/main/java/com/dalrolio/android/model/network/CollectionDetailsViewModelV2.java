package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;
import com.dalrolio.android.model.app.BookmarksSortType;

import java.util.ArrayList;

/**
 * The ViewModel for v2 of the collection details page
 */
public class CollectionDetailsViewModelV2 extends _CollectionDetailsViewModelV2 implements BundleSaveable {

    /**
     * Rebuilds the model by reading the parcel into an instance made with the parameterless
     * constructor.
     */
    public static final Parcelable.Creator<CollectionDetailsViewModelV2> CREATOR
            = new Parcelable.Creator<CollectionDetailsViewModelV2>() {
        public CollectionDetailsViewModelV2 createFromParcel(Parcel in) {
            CollectionDetailsViewModelV2 viewModel = new CollectionDetailsViewModelV2();
            viewModel.readFromParcel(in);
            return viewModel;
        }

        @Override
        public CollectionDetailsViewModelV2[] newArray(int size) {
            return new CollectionDetailsViewModelV2[size];
        }
    };

    // don't change this constructor to have any parameters, this is used when converting this
    // object down from Parcelable back into an object in java.
    private CollectionDetailsViewModelV2() {
    }

    public CollectionDetailsViewModelV2(Collection collection, CollectionDetailsViewModelV2.ViewShown viewShown, boolean includePagination, BookmarksSortType sortType) {
        // The business list starts empty.
        super(sortType, collection, new ArrayList<YelpBusiness>(), viewShown, includePagination);
    }

    /**
     * Implementation of the BundleSaveable interface.
     */
    @Override
    public void saveToBundle(Bundle bundle) {

    }

    public enum ViewShown {
        LIST("list"),
        MAP("map");

        public String apiString;

        private ViewShown(final String apiString) {
            this.apiString = apiString;
        }

        /**
         * Returns null for an unknown or null string, so callers must check the result.
         */
        public static ViewShown fromApiString(final String apiString) {
            for (ViewShown viewShown : values()) {
                if (viewShown.apiString.equals(apiString)) {
                    return viewShown;
                }
            }
            return null;
        }
    }
    
    /**
     * Copy all the fields in from remoteVersion.
     *
     * This will copy all scalar types directly and perform a deep copy of
     * any objects that implement Parcelable.
     *
     * @param remoteVersion the view model we want to copy from
     */
    public void copyFrom(final CollectionDetailsViewModelV2 remoteVersion) {
        // Copies by writing the remote model into a parcel and reading it back. Every field comes
        // across, and parcelable fields become separate copies.
        Parcel p = Parcel.obtain();
        remoteVersion.writeToParcel(p, 0);
        // Rewinds the parcel to the start, because reading from the end would find no data.
        p.setDataPosition(0);
        readFromParcel(p);
        // Gives the pooled parcel back only after reading is finished.
        p.recycle();
    }

    public void setSortType(BookmarksSortType sortType) {
        this.sortType = sortType;
    }

    public void setViewShown(ViewShown viewShown) {
        this.viewShown = viewShown;
    }

    public void setCollection(Collection collection) {
        this.collection = collection;
    }
}
