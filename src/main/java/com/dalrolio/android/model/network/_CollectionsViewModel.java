package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CollectionsViewModel}: its fields, Parcel and JSON forms. Edit CollectionsViewModel, not this file.
 */
public abstract class _CollectionsViewModel implements Parcelable {

    protected List<Collection> collections;
    protected int count;

    protected _CollectionsViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(collections);
        parcel.writeInt(count);
    }

    public void readFromParcel(Parcel parcelSource) {
        collections = parcelSource.createTypedArrayList(Collection.CREATOR);
        count = parcelSource.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("collections")) {
            collections = JsonUtil.parseJsonList(json.optJSONArray("collections"), Collection.CREATOR);
        } else {
            collections = new ArrayList<Collection>();
        }
        count = json.optInt("count");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (collections != null) {
            JSONArray array = new JSONArray();
            for (Collection item : collections) {
                array.put(item.writeJSON());
            }
            json.put("collections", array);
        }
        json.put("count", count);
        return json;
    }
}
