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
 * Generated base of {@link ServiceOfferingResponse}: its fields, Parcel and JSON forms. Edit ServiceOfferingResponse, not this file.
 */
public abstract class _ServiceOfferingResponse implements Parcelable {

    protected List<ServiceOffering> mServiceOfferings;
    protected long mTimestamp;

    protected _ServiceOfferingResponse() {
        super();
    }

    public List<ServiceOffering> getServiceOfferings() {
        return mServiceOfferings;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(mServiceOfferings);
        parcel.writeLong(mTimestamp);
    }

    public void readFromParcel(Parcel source) {
        mServiceOfferings = source.createTypedArrayList(ServiceOffering.CREATOR);
        mTimestamp = source.readLong();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("service_offerings")) {
            mServiceOfferings = JsonUtil.parseJsonList(json.optJSONArray("service_offerings"), ServiceOffering.CREATOR);
        } else {
            mServiceOfferings = new ArrayList<ServiceOffering>();
        }
        mTimestamp = json.optLong("timestamp");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mServiceOfferings != null) {
            JSONArray array = new JSONArray();
            for (ServiceOffering item : mServiceOfferings) {
                array.put(item.writeJSON());
            }
            json.put("service_offerings", array);
        }
        json.put("timestamp", mTimestamp);
        return json;
    }
}
