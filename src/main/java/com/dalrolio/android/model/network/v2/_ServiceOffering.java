package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ServiceOffering}: its fields, Parcel and JSON forms. Edit ServiceOffering, not this file.
 */
public abstract class _ServiceOffering implements Parcelable {

    protected String mName;
    protected List<String> mOptions;
    protected List<String> mHighlights;
    protected String mId;

    protected _ServiceOffering() {
        super();
    }

    public String getName() {
        return mName;
    }

    public List<String> getOptions() {
        return mOptions;
    }

    public List<String> getHighlights() {
        return mHighlights;
    }

    public String getId() {
        return mId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mName);
        parcel.writeStringList(mOptions);
        parcel.writeStringList(mHighlights);
        parcel.writeValue(mId);
    }

    public void readFromParcel(Parcel source) {
        mName = (String) source.readValue(String.class.getClassLoader());
        mOptions = source.createStringArrayList();
        mHighlights = source.createStringArrayList();
        mId = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
        if (!json.isNull("options")) {
            mOptions = JsonUtil.getStringList(json.optJSONArray("options"));
        } else {
            mOptions = new ArrayList<String>();
        }
        if (!json.isNull("highlights")) {
            mHighlights = JsonUtil.getStringList(json.optJSONArray("highlights"));
        } else {
            mHighlights = new ArrayList<String>();
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mName != null) {
            json.put("name", mName);
        }
        if (mOptions != null) {
            json.put("options", new JSONArray(mOptions));
        }
        if (mHighlights != null) {
            json.put("highlights", new JSONArray(mHighlights));
        }
        if (mId != null) {
            json.put("id", mId);
        }
        return json;
    }
}
