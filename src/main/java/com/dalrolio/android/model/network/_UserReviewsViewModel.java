package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserReviewsViewModel}: its fields, Parcel and JSON forms. Edit UserReviewsViewModel, not this file.
 */
public abstract class _UserReviewsViewModel implements Parcelable {

    protected String mReviews;
    protected boolean hasMore;
    protected User user;
    protected String reviews;

    protected _UserReviewsViewModel() {
        super();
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
        parcel.writeValue(mReviews);
        parcel.writeInt(hasMore ? 1 : 0);
        parcel.writeValue(user);
        parcel.writeValue(reviews);
    }

    public void readFromParcel(Parcel parcelSource) {
        mReviews = (String) parcelSource.readValue(String.class.getClassLoader());
        hasMore = parcelSource.readInt() != 0;
        user = (User) parcelSource.readValue(User.class.getClassLoader());
        reviews = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("reviews")) {
            mReviews = json.optString("reviews");
        }
        hasMore = json.optBoolean("has_more");
        if (!json.isNull("reviews")) {
            reviews = json.optString("reviews");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mReviews != null) {
            json.put("reviews", mReviews);
        }
        json.put("has_more", hasMore);
        if (reviews != null) {
            json.put("reviews", reviews);
        }
        return json;
    }
}
