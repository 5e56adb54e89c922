package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BrowseUserCollectionsViewModel}: its fields, Parcel and JSON forms. Edit BrowseUserCollectionsViewModel, not this file.
 */
public abstract class BrowseUserCollectionsViewModelBase implements Parcelable {

    protected BrowseUserCollectionsViewModel.CollectionListType mListType;

    protected BrowseUserCollectionsViewModelBase() {
        super();
    }

    public BrowseUserCollectionsViewModel.CollectionListType getListType() {
        return mListType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mListType);
    }

    public void readFromParcel(Parcel source) {
        mListType = (BrowseUserCollectionsViewModel.CollectionListType) source.readSerializable();
    }

    public void readFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
