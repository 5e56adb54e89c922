package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link QuestionsViewModel}: its fields, Parcel and JSON forms. Edit QuestionsViewModel, not this file.
 */
public abstract class _QuestionsViewModel implements Parcelable {

    protected String sortType;

    protected _QuestionsViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(sortType);
    }

    public void readFromParcel(Parcel source) {
        sortType = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("sort_type")) {
            sortType = json.optString("sort_type");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (sortType != null) {
            json.put("sort_type", sortType);
        }
        return json;
    }
}
