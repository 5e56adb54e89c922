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
 * Generated base of {@link NearbyRow}: its fields, Parcel and JSON forms. Edit NearbyRow, not this file.
 */
public abstract class _NearbyRow implements Parcelable {

    protected List<NearbyResult> results;
    protected String mTitle;

    protected _NearbyRow() {
        super();
    }

    public List<NearbyResult> getResults() {
        return results;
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
        parcel.writeValue(results);
        parcel.writeValue(mTitle);
    }

    public void readFromParcel(Parcel in) {
        results = (List<NearbyResult>) in.readValue(_NearbyRow.class.getClassLoader());
        mTitle = (String) in.readValue(_NearbyRow.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("results")) {
            results = JsonUtil.parseJsonList(json.getJSONArray("results"), NearbyResult.CREATOR);
        } else {
            results = new ArrayList<NearbyResult>();
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (results != null) {
            JSONArray array = new JSONArray();
            for (NearbyResult item : results) {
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
        _NearbyRow that = (_NearbyRow) object;
        return Objects.equals(results, that.results)
                && Objects.equals(mTitle, that.mTitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(results, mTitle);
    }

}
