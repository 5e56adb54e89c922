package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Review}: its fields, Parcel and JSON forms. Edit Review, not this file.
 */
public abstract class _Review implements Parcelable {

    protected int rating;
    protected String businessName;
    protected String comment;
    protected String text;

    protected _Review() {
        super();
    }

    public String getText() {
        return text;
    }

    public int getRating() {
        return rating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(rating);
        parcel.writeValue(businessName);
        parcel.writeValue(comment);
        parcel.writeValue(text);
    }

    public void readFromParcel(Parcel in) {
        rating = in.readInt();
        businessName = (String) in.readValue(_Review.class.getClassLoader());
        comment = (String) in.readValue(_Review.class.getClassLoader());
        text = (String) in.readValue(_Review.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        rating = json.optInt("rating");
        if (!json.isNull("business_name")) {
            businessName = json.optString("business_name");
        }
        if (!json.isNull("comment")) {
            comment = json.optString("comment");
        }
        if (!json.isNull("text")) {
            text = json.optString("text");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("rating", rating);
        if (businessName != null) {
            json.put("business_name", businessName);
        }
        if (comment != null) {
            json.put("comment", comment);
        }
        if (text != null) {
            json.put("text", text);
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
        _Review that = (_Review) object;
        return rating == that.rating
                && Objects.equals(businessName, that.businessName)
                && Objects.equals(comment, that.comment)
                && Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(rating, businessName, comment, text);
    }

}
