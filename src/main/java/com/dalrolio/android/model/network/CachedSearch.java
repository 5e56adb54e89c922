/*
 * Records a search as its filter, term, location, category, previous state and result count.
 * Instances are built either from those six values or, through CREATOR, by filling an empty
 * instance from JSON or a Parcel.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONObject;

public class CachedSearch extends _CachedSearch {

    /**
     * Assigns the six arguments straight to the inherited fields, with no null checks or copying.
     * The stored Filter is therefore the same object the caller holds.
     */
    public CachedSearch(Filter filter,
                        String searchTerm,
                        String searchLocation,
                        String category,
                        String prevState,
                        int numResults) {
        mFilter = filter;
        mSearchTerm = searchTerm;
        mSearchLocation = searchLocation;
        mCategory = category;
        mPrevState = prevState;
        mNumResults = numResults;
    }

    /**
     * Private, so an empty instance exists only inside CREATOR before it is filled.
     */
    private CachedSearch() {}

    /**
     * Each call returns a new CachedSearch whose fields come entirely from the read method.
     */
    public static final JsonParser.DualCreator<CachedSearch> CREATOR = new JsonParser.DualCreator<CachedSearch>() {
        @Override
        public CachedSearch parse(JSONObject in) throws org.json.JSONException {
            CachedSearch object = new CachedSearch();
            object.readFromJson(in);
            return object;
        }

        @Override
        public CachedSearch createFromParcel(Parcel in) {
            CachedSearch object = new CachedSearch();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public CachedSearch[] newArray(int size) {
            return new CachedSearch[size];
        }

    };

}
