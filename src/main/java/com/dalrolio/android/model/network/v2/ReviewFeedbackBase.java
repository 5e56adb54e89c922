package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReviewFeedback}: its fields, Parcel and JSON forms. Edit ReviewFeedback, not this file.
 */
public abstract class ReviewFeedbackBase implements Parcelable {

    protected EntityReference feedbackReview;
    protected EntityReference feedbackUser;

    protected ReviewFeedbackBase() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(feedbackReview);
        parcel.writeValue(feedbackUser);
    }

    public void readFromParcel(Parcel source) {
        feedbackReview = (EntityReference) source.readValue(EntityReference.class.getClassLoader());
        feedbackUser = (EntityReference) source.readValue(EntityReference.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
