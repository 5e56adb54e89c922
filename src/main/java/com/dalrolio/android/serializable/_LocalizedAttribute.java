package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link LocalizedAttribute}: its fields, Parcel and JSON forms. Edit LocalizedAttribute, not this file.
 */
public abstract class _LocalizedAttribute implements Parcelable {

    protected LocalizedAttribute.Type mType;
    protected HashMap<String,String> params = new HashMap<>();
    protected String mText;
    protected String mTitle;
    protected List<String> mValues;

    protected _LocalizedAttribute() {
        super();
    }

    public LocalizedAttribute.Type getType() {
        return mType;
    }

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return mTitle;
    }

    public List<String> getValues() {
        return mValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mType);
        parcel.writeValue(mText);
        parcel.writeValue(mTitle);
        parcel.writeStringList(mValues);
    }

    public void readFromParcel(Parcel in) {
        mType = (LocalizedAttribute.Type) in.readValue(_LocalizedAttribute.class.getClassLoader());
        mText = (String) in.readValue(_LocalizedAttribute.class.getClassLoader());
        mTitle = (String) in.readValue(_LocalizedAttribute.class.getClassLoader());
        mValues = in.createStringArrayList();
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("type")) {
            mType = LocalizedAttribute.Type.fromApiString(json.getString("type"));
        }
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("values")) {
            mValues = JsonUtil.getStringList(json.optJSONArray("values"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mType != null) {
            json.put("type", mType.apiString);
        }
        if (mText != null) {
            json.put("text", mText);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mValues != null) {
            json.put("values", new JSONArray(mValues));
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
        _LocalizedAttribute that = (_LocalizedAttribute) object;
        return Objects.equals(mType, that.mType)
                && Objects.equals(mText, that.mText)
                && Objects.equals(mTitle, that.mTitle)
                && Objects.equals(mValues, that.mValues);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mType, mText, mTitle, mValues);
    }

}
