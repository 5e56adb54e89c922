package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlaceInLineCell}: its fields, Parcel and JSON forms. Edit PlaceInLineCell, not this file.
 */
public abstract class _PlaceInLineCell implements Parcelable {

    protected String mTitle;
    protected String mSubtitle;
    protected String mTooltipText;

    protected _PlaceInLineCell() {
        super();
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getTooltipText() {
        return mTooltipText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mTitle);
        parcel.writeValue(mSubtitle);
        parcel.writeValue(mTooltipText);
    }

    public void readFromParcel(Parcel parcelSource) {
        mTitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mSubtitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mTooltipText = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("subtitle")) {
            mSubtitle = json.optString("subtitle");
        }
        if (!json.isNull("tooltip_text")) {
            mTooltipText = json.optString("tooltip_text");
        }
    }

    /** The JSON form: the same as writeJSON. */
    public JSONObject toJson() throws JSONException {
        return writeJSON();
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mSubtitle != null) {
            json.put("subtitle", mSubtitle);
        }
        if (mTooltipText != null) {
            json.put("tooltip_text", mTooltipText);
        }
        return json;
    }
}
