package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.android.model.app.BookmarksSortType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CollectionDetailsViewModelV2}: its fields, Parcel and JSON forms. Edit CollectionDetailsViewModelV2, not this file.
 */
public abstract class _CollectionDetailsViewModelV2 implements Parcelable {

    protected String mCollection;
    protected String mSortType;
    protected boolean mIsRootScreen;
    protected BookmarksSortType sortType;
    protected CollectionDetailsViewModelV2.ViewShown viewShown;
    protected Collection collection;

    protected _CollectionDetailsViewModelV2() {
        super();
    }

    public String getCollection() {
        return mCollection;
    }

    public String getSortType() {
        return mSortType;
    }

    public boolean isRootScreen() {
        return mIsRootScreen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mCollection);
        parcel.writeValue(mSortType);
        parcel.writeInt(mIsRootScreen ? 1 : 0);
        parcel.writeSerializable(sortType);
        parcel.writeSerializable(viewShown);
        parcel.writeParcelable(collection, 0);
    }

    public void readFromParcel(Parcel parcelSource) {
        mCollection = (String) parcelSource.readValue(String.class.getClassLoader());
        mSortType = (String) parcelSource.readValue(String.class.getClassLoader());
        mIsRootScreen = parcelSource.readInt() != 0;
        sortType = (BookmarksSortType) parcelSource.readSerializable();
        viewShown = (CollectionDetailsViewModelV2.ViewShown) parcelSource.readSerializable();
        collection = parcelSource.readParcelable(Collection.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("collection")) {
            mCollection = json.optString("collection");
        }
        if (!json.isNull("sort_type")) {
            mSortType = json.optString("sort_type");
        }
        mIsRootScreen = json.optBoolean("is_root_screen");
        if (!json.isNull("view_shown")) {
            viewShown = CollectionDetailsViewModelV2.ViewShown.fromApiString(json.optString("view_shown"));
        }
        if (!json.isNull("collection")) {
            collection = Collection.CREATOR.parse(json.getJSONObject("collection"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mCollection != null) {
            json.put("collection", mCollection);
        }
        if (mSortType != null) {
            json.put("sort_type", mSortType);
        }
        json.put("is_root_screen", mIsRootScreen);
        if (viewShown != null) {
            json.put("view_shown", viewShown.apiString);
        }
        if (collection != null) {
            json.put("collection", collection.writeJSON());
        }
        return json;
    }
}
