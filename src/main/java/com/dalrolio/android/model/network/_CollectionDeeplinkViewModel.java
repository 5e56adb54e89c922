package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CollectionDeeplinkViewModel}: its fields, Parcel and JSON forms. Edit CollectionDeeplinkViewModel, not this file.
 */
public abstract class _CollectionDeeplinkViewModel implements Parcelable {

    protected Collection collection;

    protected _CollectionDeeplinkViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(collection, 0);
    }

    public void readFromParcel(Parcel parcelSource) {
        collection = parcelSource.readParcelable(Collection.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("collection")) {
            collection = Collection.CREATOR.parse(json.getJSONObject("collection"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (collection != null) {
            json.put("collection", collection.writeJSON());
        }
        return json;
    }
}
