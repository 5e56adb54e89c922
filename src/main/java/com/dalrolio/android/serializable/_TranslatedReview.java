package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link TranslatedReview}: its fields, Parcel and JSON forms. Edit TranslatedReview, not this file.
 */
public abstract class _TranslatedReview implements Parcelable {

    protected String mSource;

    protected _TranslatedReview() {
        super();
    }

    public String getSource() {
        return mSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mSource);
    }

    public void readFromParcel(Parcel in) {
        mSource = (String) in.readValue(_TranslatedReview.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("source")) {
            mSource = json.optString("source");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mSource != null) {
            json.put("source", mSource);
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
        _TranslatedReview that = (_TranslatedReview) object;
        return Objects.equals(mSource, that.mSource);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mSource);
    }

}
