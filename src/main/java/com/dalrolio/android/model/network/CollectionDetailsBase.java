package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.android.model.app.BookmarksSortType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CollectionDetailsViewModel}: its fields, Parcel and JSON forms. Edit CollectionDetailsViewModel, not this file.
 */
public abstract class CollectionDetailsBase implements Parcelable {

    protected int mAvailableCount;
    protected Collection mCollection;
    protected String mSortType;
    protected boolean mIsDeeplink;
    protected String collection;
    protected BookmarksSortType sortType;
    protected String viewShown;
    protected String availableCount;
    protected String items;
    protected String newItemCount;

    protected CollectionDetailsBase() {
        super();
    }

    public int getAvailableCount() {
        return mAvailableCount;
    }

    public Collection getCollection() {
        return mCollection;
    }

    public String getSortType() {
        return mSortType;
    }

    public boolean isDeeplink() {
        return mIsDeeplink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mAvailableCount);
        parcel.writeParcelable(mCollection, 0);
        parcel.writeValue(mSortType);
        parcel.writeInt(mIsDeeplink ? 1 : 0);
        parcel.writeValue(collection);
        parcel.writeValue(sortType);
        parcel.writeValue(viewShown);
        parcel.writeValue(availableCount);
        parcel.writeValue(items);
        parcel.writeValue(newItemCount);
    }

    public void readFromParcel(Parcel parcelSource) {
        mAvailableCount = parcelSource.readInt();
        mCollection = parcelSource.readParcelable(Collection.class.getClassLoader());
        mSortType = (String) parcelSource.readValue(String.class.getClassLoader());
        mIsDeeplink = parcelSource.readInt() != 0;
        collection = (String) parcelSource.readValue(String.class.getClassLoader());
        sortType = (BookmarksSortType) parcelSource.readValue(BookmarksSortType.class.getClassLoader());
        viewShown = (String) parcelSource.readValue(String.class.getClassLoader());
        availableCount = (String) parcelSource.readValue(String.class.getClassLoader());
        items = (String) parcelSource.readValue(String.class.getClassLoader());
        newItemCount = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mAvailableCount = json.optInt("available_count");
        if (!json.isNull("collection")) {
            mCollection = Collection.CREATOR.parse(json.getJSONObject("collection"));
        }
        if (!json.isNull("sort_type")) {
            mSortType = json.optString("sort_type");
        }
        mIsDeeplink = json.optBoolean("is_deeplink");
        if (!json.isNull("collection")) {
            collection = json.optString("collection");
        }
        if (!json.isNull("view_shown")) {
            viewShown = json.optString("view_shown");
        }
        if (!json.isNull("available_count")) {
            availableCount = json.optString("available_count");
        }
        if (!json.isNull("items")) {
            items = json.optString("items");
        }
        if (!json.isNull("new_item_count")) {
            newItemCount = json.optString("new_item_count");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("available_count", mAvailableCount);
        if (mCollection != null) {
            json.put("collection", mCollection.writeJSON());
        }
        if (mSortType != null) {
            json.put("sort_type", mSortType);
        }
        json.put("is_deeplink", mIsDeeplink);
        if (collection != null) {
            json.put("collection", collection);
        }
        if (viewShown != null) {
            json.put("view_shown", viewShown);
        }
        if (availableCount != null) {
            json.put("available_count", availableCount);
        }
        if (items != null) {
            json.put("items", items);
        }
        if (newItemCount != null) {
            json.put("new_item_count", newItemCount);
        }
        return json;
    }
}
