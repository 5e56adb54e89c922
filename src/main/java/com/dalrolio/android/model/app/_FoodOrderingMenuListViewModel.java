package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FoodOrderingMenuListViewModel}: its fields, Parcel and JSON forms. Edit FoodOrderingMenuListViewModel, not this file.
 */
public abstract class _FoodOrderingMenuListViewModel implements Parcelable {

    protected String mYelpBusinessId;

    protected _FoodOrderingMenuListViewModel() {
        super();
    }

    protected _FoodOrderingMenuListViewModel(String yelpBusinessId) {
        this();
        mYelpBusinessId = yelpBusinessId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mYelpBusinessId);
    }

    public void populateFromParcel(Parcel source) {
        mYelpBusinessId = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("yelp_business_id")) {
            mYelpBusinessId = json.optString("yelp_business_id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mYelpBusinessId != null) {
            json.put("yelp_business_id", mYelpBusinessId);
        }
        return json;
    }
}
