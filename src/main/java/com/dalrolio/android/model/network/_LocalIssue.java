package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link LocalIssue}: its fields, Parcel and JSON forms. Edit LocalIssue, not this file.
 */
public abstract class _LocalIssue implements Parcelable {

    protected String mBusinesses;
    protected String mReviews;
    protected String id;

    protected _LocalIssue() {
        super();
    }

    public String getBusinesses() {
        return mBusinesses;
    }

    public String getReviews() {
        return mReviews;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusinesses);
        parcel.writeValue(mReviews);
        parcel.writeValue(id);
    }

    public void readFromParcel(Parcel parcelSource) {
        mBusinesses = (String) parcelSource.readValue(String.class.getClassLoader());
        mReviews = (String) parcelSource.readValue(String.class.getClassLoader());
        id = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("businesses")) {
            mBusinesses = json.optString("businesses");
        }
        if (!json.isNull("reviews")) {
            mReviews = json.optString("reviews");
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusinesses != null) {
            json.put("businesses", mBusinesses);
        }
        if (mReviews != null) {
            json.put("reviews", mReviews);
        }
        if (id != null) {
            json.put("id", id);
        }
        return json;
    }
}
