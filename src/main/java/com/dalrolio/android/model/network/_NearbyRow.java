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
 * Generated base of {@link NearbyRow}: its fields, Parcel and JSON forms. Edit NearbyRow, not this file.
 */
public abstract class _NearbyRow implements Parcelable {

    protected String mResults;
    protected String mTitle;
    protected List<NearbyResult> results;

    protected _NearbyRow() {
        super();
    }

    public String getResults() {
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
        parcel.writeValue(mResults);
        parcel.writeValue(mTitle);
        parcel.writeTypedList(results);
    }

    public void readFromParcel(Parcel parcelSource) {
        mResults = (String) parcelSource.readValue(String.class.getClassLoader());
        mTitle = (String) parcelSource.readValue(String.class.getClassLoader());
        results = parcelSource.createTypedArrayList(NearbyResult.CREATOR);
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("results")) {
            mResults = json.optString("results");
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("results")) {
            results = JsonUtil.parseJsonList(json.optJSONArray("results"), NearbyResult.CREATOR);
        } else {
            results = new ArrayList<NearbyResult>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mResults != null) {
            json.put("results", mResults);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (results != null) {
            JSONArray array = new JSONArray();
            for (NearbyResult item : results) {
                array.put(item.writeJSON());
            }
            json.put("results", array);
        }
        return json;
    }
}
