package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link TranslatedReview}: its fields, Parcel and JSON forms. Edit TranslatedReview, not this file.
 */
public abstract class _TranslatedReview implements Parcelable {

    protected String source;

    protected _TranslatedReview() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(source);
    }

    public void readFromParcel(Parcel parcelSource) {
        source = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("source")) {
            source = json.optString("source");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (source != null) {
            json.put("source", source);
        }
        return json;
    }
}
