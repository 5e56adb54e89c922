package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FoodOrderingItemDetailViewModel}: its fields, Parcel and JSON forms. Edit FoodOrderingItemDetailViewModel, not this file.
 */
public abstract class _FoodOrderingItemDetailViewModel implements Parcelable {

    protected String mYelpBusinessId;
    protected String mItemId;

    protected _FoodOrderingItemDetailViewModel() {
        super();
    }

    protected _FoodOrderingItemDetailViewModel(String yelpBusinessId, String itemId) {
        this();
        mYelpBusinessId = yelpBusinessId;
        mItemId = itemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mYelpBusinessId);
        parcel.writeValue(mItemId);
    }

    public void populateFromParcel(Parcel source) {
        mYelpBusinessId = (String) source.readValue(String.class.getClassLoader());
        mItemId = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("yelp_business_id")) {
            mYelpBusinessId = json.optString("yelp_business_id");
        }
        if (!json.isNull("item_id")) {
            mItemId = json.optString("item_id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mYelpBusinessId != null) {
            json.put("yelp_business_id", mYelpBusinessId);
        }
        if (mItemId != null) {
            json.put("item_id", mItemId);
        }
        return json;
    }
}
