package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ExternalCheckIn}: its fields, Parcel and JSON forms. Edit ExternalCheckIn, not this file.
 */
public abstract class _ExternalCheckIn implements Parcelable {

    protected String mDisplayName;
    protected String mBusinessId;
    protected String mName;
    protected String mVenueId;
    protected String mYelpBusinessId;
    protected String business;
    protected String id;
    protected String source;

    protected _ExternalCheckIn() {
        super();
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public String getName() {
        return mName;
    }

    public String getVenueId() {
        return mVenueId;
    }

    public String getYelpBusinessId() {
        return mYelpBusinessId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mDisplayName);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mName);
        parcel.writeValue(mVenueId);
        parcel.writeValue(mYelpBusinessId);
        parcel.writeValue(business);
        parcel.writeValue(id);
        parcel.writeValue(source);
    }

    public void readFromParcel(Parcel parcelSource) {
        mDisplayName = (String) parcelSource.readValue(String.class.getClassLoader());
        mBusinessId = (String) parcelSource.readValue(String.class.getClassLoader());
        mName = (String) parcelSource.readValue(String.class.getClassLoader());
        mVenueId = (String) parcelSource.readValue(String.class.getClassLoader());
        mYelpBusinessId = (String) parcelSource.readValue(String.class.getClassLoader());
        business = (String) parcelSource.readValue(String.class.getClassLoader());
        id = (String) parcelSource.readValue(String.class.getClassLoader());
        source = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("display_name")) {
            mDisplayName = json.optString("display_name");
        }
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
        if (!json.isNull("venue_id")) {
            mVenueId = json.optString("venue_id");
        }
        if (!json.isNull("yelp_business_id")) {
            mYelpBusinessId = json.optString("yelp_business_id");
        }
        if (!json.isNull("business")) {
            business = json.optString("business");
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("source")) {
            source = json.optString("source");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mDisplayName != null) {
            json.put("display_name", mDisplayName);
        }
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        if (mName != null) {
            json.put("name", mName);
        }
        if (mVenueId != null) {
            json.put("venue_id", mVenueId);
        }
        if (mYelpBusinessId != null) {
            json.put("yelp_business_id", mYelpBusinessId);
        }
        if (business != null) {
            json.put("business", business);
        }
        if (id != null) {
            json.put("id", id);
        }
        if (source != null) {
            json.put("source", source);
        }
        return json;
    }
}
