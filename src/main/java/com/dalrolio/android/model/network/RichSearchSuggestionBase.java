package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RichSearchSuggestion}: its fields, Parcel and JSON forms. Edit RichSearchSuggestion, not this file.
 */
public abstract class RichSearchSuggestionBase implements Parcelable {

    protected YelpBusiness mSource;
    protected String mText;
    protected String mSubtitle;
    protected String mDescription;
    protected String mSuggestionName;
    protected String text;
    protected String subtitle;
    protected String id;
    protected String query;
    protected Integer resultCount;
    protected String typeString;

    protected RichSearchSuggestionBase() {
        super();
    }

    public YelpBusiness getSource() {
        return mSource;
    }

    public String getText() {
        return mText;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getSuggestionName() {
        return mSuggestionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mSource);
        parcel.writeValue(mText);
        parcel.writeValue(mSubtitle);
        parcel.writeValue(mDescription);
        parcel.writeValue(mSuggestionName);
        parcel.writeValue(text);
        parcel.writeValue(subtitle);
        parcel.writeValue(id);
        parcel.writeValue(query);
        parcel.writeValue(resultCount);
        parcel.writeValue(typeString);
    }

    public void readFromParcel(Parcel parcelSource) {
        mSource = (YelpBusiness) parcelSource.readValue(YelpBusiness.class.getClassLoader());
        mText = (String) parcelSource.readValue(String.class.getClassLoader());
        mSubtitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mDescription = (String) parcelSource.readValue(String.class.getClassLoader());
        mSuggestionName = (String) parcelSource.readValue(String.class.getClassLoader());
        text = (String) parcelSource.readValue(String.class.getClassLoader());
        subtitle = (String) parcelSource.readValue(String.class.getClassLoader());
        id = (String) parcelSource.readValue(String.class.getClassLoader());
        query = (String) parcelSource.readValue(String.class.getClassLoader());
        resultCount = (Integer) parcelSource.readValue(Integer.class.getClassLoader());
        typeString = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("subtitle")) {
            mSubtitle = json.optString("subtitle");
        }
        if (!json.isNull("description")) {
            mDescription = json.optString("description");
        }
        if (!json.isNull("suggestion_name")) {
            mSuggestionName = json.optString("suggestion_name");
        }
        if (!json.isNull("text")) {
            text = json.optString("text");
        }
        if (!json.isNull("subtitle")) {
            subtitle = json.optString("subtitle");
        }
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("query")) {
            query = json.optString("query");
        }
        if (!json.isNull("result_count")) {
            resultCount = json.optInt("result_count");
        }
        if (!json.isNull("type_string")) {
            typeString = json.optString("type_string");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mText != null) {
            json.put("text", mText);
        }
        if (mSubtitle != null) {
            json.put("subtitle", mSubtitle);
        }
        if (mDescription != null) {
            json.put("description", mDescription);
        }
        if (mSuggestionName != null) {
            json.put("suggestion_name", mSuggestionName);
        }
        if (text != null) {
            json.put("text", text);
        }
        if (subtitle != null) {
            json.put("subtitle", subtitle);
        }
        if (id != null) {
            json.put("id", id);
        }
        if (query != null) {
            json.put("query", query);
        }
        if (resultCount != null) {
            json.put("result_count", resultCount);
        }
        if (typeString != null) {
            json.put("type_string", typeString);
        }
        return json;
    }
}
