/*
 * State for a collection screen shown either as a list or as a map: the collection, a list of
 * businesses, the view shown and whether it can be edited. It is saved to and restored from a
 * Bundle as a Parcelable. copyFrom reuses the same Parcel format to overwrite this instance with
 * another's data.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Collection;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.ArrayList;

public class CollectionsViewModel extends _CollectionsViewModel implements BundleSaveable {

    public static final Parcelable.Creator<CollectionsViewModel> CREATOR = new Parcelable.Creator<CollectionsViewModel>() {

        @Override
        public CollectionsViewModel createFromParcel(Parcel in) {
            CollectionsViewModel tmp = new CollectionsViewModel();
            tmp.readFromParcel(in);
            return tmp;
        }

        @Override
        public CollectionsViewModel[] newArray(int size) {
            return new CollectionsViewModel[size];
        }
    };

    /**
     * Each view carries its API string, and fromApiString maps such a string back; an unknown
     * string gives null.
     */
    public enum ViewShown {
        LIST("list"),
        MAP("map");

        public String apiString;
        private ViewShown(String apiString) {
            this.apiString = apiString;
        }

        public static ViewShown fromApiString(String apiString) {
            for (ViewShown viewShown : ViewShown.values()) {
                if (viewShown.apiString.equals(apiString)) {
                    return viewShown;
                }
            }
            return null;
        }
    }

    private CollectionsViewModel() {
    }

    public CollectionsViewModel(Collection collection, ViewShown viewShown, boolean isEditable) {
        // The business list starts empty and mutable.
        super(collection, new ArrayList<YelpBusiness>(), viewShown, isEditable);
    }

    public static CollectionsViewModel fromBundle(Bundle savedInstanceState) {
        return savedInstanceState.getParcelable("CollectionsViewModel");
    }

    public void copyFrom(CollectionsViewModel model) {
        // Copies by round-tripping through a Parcel: write the source, rewind to position 0 so
        // reading starts at the beginning, read into this object, then recycle the Parcel. Without
        // the rewind, the read would start at the end of the written data.
        Parcel p = Parcel.obtain();
        model.writeToParcel(p, 0);
        p.setDataPosition(0);
        readFromParcel(p);
        p.recycle();
    }

    public void setViewShown(ViewShown viewShown) {
        mViewShown = viewShown;
    }

    public void setCollection(Collection collection) {
        mCollection = collection;
    }

    @Override
    public void saveToBundle(Bundle outState) {
        outState.putParcelable("CollectionsViewModel", this);
    }
}
