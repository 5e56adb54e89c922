package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReviewHighlight}: its fields, Parcel and JSON forms. Edit ReviewHighlight, not this file.
 */
public abstract class ReviewHighlightBase implements Parcelable {

    protected String mTypeString2;
    protected String mText;
    protected String mEntityMatchesQuery;
    protected String mIdentifier;
    protected String mSubtitle;
    protected String mTitle;
    protected String mType;
    protected String mHighlightValue;

    protected ReviewHighlightBase() {
        super();
    }

    public String getTypeString2() {
        return mTypeString2;
    }

    public String getText() {
        return mText;
    }

    public String getEntityMatchesQuery() {
        return mEntityMatchesQuery;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    public String getHighlightValue() {
        return mHighlightValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mTypeString2);
        parcel.writeValue(mText);
        parcel.writeValue(mEntityMatchesQuery);
        parcel.writeValue(mIdentifier);
        parcel.writeValue(mSubtitle);
        parcel.writeValue(mTitle);
        parcel.writeValue(mType);
        parcel.writeValue(mHighlightValue);
    }

    public void readFromParcel(Parcel parcelSource) {
        mTypeString2 = (String) parcelSource.readValue(String.class.getClassLoader());
        mText = (String) parcelSource.readValue(String.class.getClassLoader());
        mEntityMatchesQuery = (String) parcelSource.readValue(String.class.getClassLoader());
        mIdentifier = (String) parcelSource.readValue(String.class.getClassLoader());
        mSubtitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mTitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mType = (String) parcelSource.readValue(String.class.getClassLoader());
        mHighlightValue = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void fromJson(JSONObject json) throws JSONException {
        if (!json.isNull("type_string2")) {
            mTypeString2 = json.optString("type_string2");
        }
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("entity_matches_query")) {
            mEntityMatchesQuery = json.optString("entity_matches_query");
        }
        if (!json.isNull("identifier")) {
            mIdentifier = json.optString("identifier");
        }
        if (!json.isNull("subtitle")) {
            mSubtitle = json.optString("subtitle");
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("type")) {
            mType = json.optString("type");
        }
        if (!json.isNull("highlight_value")) {
            mHighlightValue = json.optString("highlight_value");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mTypeString2 != null) {
            json.put("type_string2", mTypeString2);
        }
        if (mText != null) {
            json.put("text", mText);
        }
        if (mEntityMatchesQuery != null) {
            json.put("entity_matches_query", mEntityMatchesQuery);
        }
        if (mIdentifier != null) {
            json.put("identifier", mIdentifier);
        }
        if (mSubtitle != null) {
            json.put("subtitle", mSubtitle);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mType != null) {
            json.put("type", mType);
        }
        if (mHighlightValue != null) {
            json.put("highlight_value", mHighlightValue);
        }
        return json;
    }
}
