package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link SearchSection}: its fields, Parcel and JSON forms. Edit SearchSection, not this file.
 */
public abstract class _SearchSection implements Parcelable {

    protected String mId;
    protected List<BusinessSearchResult> mResults;
    protected String mTitle;

    protected _SearchSection() {
        super();
    }

    public String getId() {
        return mId;
    }

    public List<BusinessSearchResult> getResults() {
        return mResults;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeValue(mResults);
        parcel.writeValue(mTitle);
    }

    public void readFromParcel(Parcel in) {
        mId = (String) in.readValue(_SearchSection.class.getClassLoader());
        mResults = (List<BusinessSearchResult>) in.readValue(_SearchSection.class.getClassLoader());
        mTitle = (String) in.readValue(_SearchSection.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("results")) {
            mResults = JsonUtil.parseJsonList(json.getJSONArray("results"), BusinessSearchResult.CREATOR);
        } else {
            mResults = new ArrayList<BusinessSearchResult>();
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        if (mResults != null) {
            JSONArray array = new JSONArray();
            for (BusinessSearchResult item : mResults) {
                array.put(item.writeJSON());
            }
            json.put("results", array);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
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
        _SearchSection that = (_SearchSection) object;
        return Objects.equals(mId, that.mId) && Objects.equals(mResults, that.mResults) && Objects.equals(mTitle, that.mTitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mResults, mTitle);
    }

}
