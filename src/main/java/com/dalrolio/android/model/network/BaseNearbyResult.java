package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link NearbyResultContainer}: its fields, Parcel and JSON forms. Edit NearbyResultContainer, not this file.
 */
public abstract class BaseNearbyResult implements Parcelable {

    protected String mResult;
    protected String mItemType;
    protected NearbyResultContainer.ItemType itemType;
    protected String text;

    protected BaseNearbyResult() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mResult);
        parcel.writeValue(mItemType);
        parcel.writeValue(itemType == null ? null : itemType.name());
        parcel.writeValue(text);
    }

    public void readFromParcel(Parcel parcelSource) {
        mResult = (String) parcelSource.readValue(String.class.getClassLoader());
        mItemType = (String) parcelSource.readValue(String.class.getClassLoader());
        String itemTypeName = (String) parcelSource.readValue(String.class.getClassLoader());
        itemType = itemTypeName == null ? null : NearbyResultContainer.ItemType.valueOf(itemTypeName);
        text = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("result")) {
            mResult = json.optString("result");
        }
        if (!json.isNull("item_type")) {
            mItemType = json.optString("item_type");
        }
        if (!json.isNull("item_type")) {
            itemType = NearbyResultContainer.ItemType.fromApiString(json.optString("item_type"));
        }
        if (!json.isNull("text")) {
            text = json.optString("text");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mResult != null) {
            json.put("result", mResult);
        }
        if (mItemType != null) {
            json.put("item_type", mItemType);
        }
        if (itemType != null) {
            json.put("item_type", String.valueOf(itemType.ordinal()));
        }
        if (text != null) {
            json.put("text", text);
        }
        return json;
    }
}
