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
 * Generated base of {@link LocationResult}: its fields, Parcel and JSON forms. Edit LocationResult, not this file.
 */
public abstract class _LocationResult implements Parcelable {

    protected int mCode;
    protected List<Location> mLocations;

    protected _LocationResult() {
        super();
    }

    public int getCode() {
        return mCode;
    }

    public List<Location> getLocations() {
        return mLocations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mCode);
        parcel.writeValue(mLocations);
    }

    public void readFromParcel(Parcel in) {
        mCode = in.readInt();
        mLocations = (List<Location>) in.readValue(_LocationResult.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mCode = json.optInt("code");
        if (!json.isNull("locations")) {
            mLocations = JsonUtil.parseJsonList(json.getJSONArray("locations"), Location.CREATOR);
        } else {
            mLocations = new ArrayList<Location>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("code", mCode);
        if (mLocations != null) {
            JSONArray array = new JSONArray();
            for (Location item : mLocations) {
                array.put(item.writeJSON());
            }
            json.put("locations", array);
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
        _LocationResult that = (_LocationResult) object;
        return mCode == that.mCode && Objects.equals(mLocations, that.mLocations);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCode, mLocations);
    }

}
