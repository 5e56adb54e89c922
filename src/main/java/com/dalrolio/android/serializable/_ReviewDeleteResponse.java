package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReviewDeleteResponse}: its fields, Parcel and JSON forms. Edit ReviewDeleteResponse, not this file.
 */
public abstract class _ReviewDeleteResponse implements Parcelable {

    protected String result;
    protected Review deletedReview;
    protected Review previousReview;

    protected _ReviewDeleteResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(result);
        parcel.writeParcelable(deletedReview, flags);
        parcel.writeParcelable(previousReview, flags);
    }

    public void readFromParcel(Parcel in) {
        result = (String) in.readValue(_ReviewDeleteResponse.class.getClassLoader());
        deletedReview = in.readParcelable(Review.class.getClassLoader());
        previousReview = in.readParcelable(Review.class.getClassLoader());
    }

    public Review getDeletedReview() {
        return deletedReview;
    }

    public Review getPreviousReview() {
        return previousReview;
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("result")) {
            result = json.optString("result");
        }
        if (!json.isNull("deleted_review")) {
            deletedReview = Review.CREATOR.parse(json.getJSONObject("deleted_review"));
        }
        if (!json.isNull("previous_review")) {
            previousReview = Review.CREATOR.parse(json.getJSONObject("previous_review"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (result != null) {
            json.put("result", result);
        }
        if (deletedReview != null) {
            json.put("deleted_review", deletedReview.writeJSON());
        }
        if (previousReview != null) {
            json.put("previous_review", previousReview.writeJSON());
        }
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _ReviewDeleteResponse that = (_ReviewDeleteResponse) object;
        return Objects.equals(result, that.result)
                && Objects.equals(deletedReview, that.deletedReview)
                && Objects.equals(previousReview, that.previousReview);
    }

    @Override
    public int hashCode() {
        return Objects.hash(result, deletedReview, previousReview);
    }

}
