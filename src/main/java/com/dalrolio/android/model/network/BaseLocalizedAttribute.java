package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link LocalizedAttribute}: its fields, Parcel and JSON forms. Edit LocalizedAttribute, not this file.
 */
public abstract class BaseLocalizedAttribute implements Parcelable {

    protected String mLocale;
    protected List<String> mAliases;
    protected String mTitle;
    protected String mValues;

    protected BaseLocalizedAttribute() {
        super();
    }

    public String getLocale() {
        return mLocale;
    }

    public List<String> getAliases() {
        return mAliases;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getValues() {
        return mValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mLocale);
        parcel.writeStringList(mAliases);
        parcel.writeValue(mTitle);
        parcel.writeValue(mValues);
    }

    public void readFromParcel(Parcel parcelSource) {
        mLocale = (String) parcelSource.readValue(String.class.getClassLoader());
        mAliases = parcelSource.createStringArrayList();
        mTitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mValues = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("locale")) {
            mLocale = json.optString("locale");
        }
        if (!json.isNull("aliases")) {
            mAliases = JsonUtil.getStringList(json.optJSONArray("aliases"));
        } else {
            mAliases = new ArrayList<String>();
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("values")) {
            mValues = json.optString("values");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mLocale != null) {
            json.put("locale", mLocale);
        }
        if (mAliases != null) {
            json.put("aliases", new JSONArray(mAliases));
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mValues != null) {
            json.put("values", mValues);
        }
        return json;
    }
}
