package com.dalrolio.android.serializable;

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
 * Generated base of {@link AlertsResponse}: its fields, Parcel and JSON forms. Edit AlertsResponse, not this file.
 */
public abstract class _AlertsResponse implements Parcelable {

    protected List<Alert> mAlerts;
    protected int mCount;
    protected String mNextPage;
    protected String mRevision;
    protected List<Alert> mSummaryAlerts;

    protected _AlertsResponse() {
        super();
    }

    public List<Alert> getAlerts() {
        return mAlerts;
    }

    public int getCount() {
        return mCount;
    }

    public String getNextPage() {
        return mNextPage;
    }

    public String getRevision() {
        return mRevision;
    }

    public List<Alert> getSummaryAlerts() {
        return mSummaryAlerts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAlerts);
        parcel.writeInt(mCount);
        parcel.writeValue(mNextPage);
        parcel.writeValue(mRevision);
        parcel.writeValue(mSummaryAlerts);
    }

    public void readFromParcel(Parcel in) {
        mAlerts = (List<Alert>) in.readValue(_AlertsResponse.class.getClassLoader());
        mCount = in.readInt();
        mNextPage = (String) in.readValue(_AlertsResponse.class.getClassLoader());
        mRevision = (String) in.readValue(_AlertsResponse.class.getClassLoader());
        mSummaryAlerts = (List<Alert>) in.readValue(_AlertsResponse.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("alerts")) {
            mAlerts = JsonUtil.parseJsonList(json.getJSONArray("alerts"), Alert.CREATOR);
        } else {
            mAlerts = new ArrayList<Alert>();
        }
        mCount = json.optInt("count");
        if (!json.isNull("next_page")) {
            mNextPage = json.optString("next_page");
        }
        if (!json.isNull("revision")) {
            mRevision = json.optString("revision");
        }
        if (!json.isNull("summary_alerts")) {
            mSummaryAlerts = JsonUtil.parseJsonList(json.getJSONArray("summary_alerts"), Alert.CREATOR);
        } else {
            mSummaryAlerts = new ArrayList<Alert>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mAlerts != null) {
            JSONArray array = new JSONArray();
            for (Alert item : mAlerts) {
                array.put(item.writeJSON());
            }
            json.put("alerts", array);
        }
        json.put("count", mCount);
        if (mNextPage != null) {
            json.put("next_page", mNextPage);
        }
        if (mRevision != null) {
            json.put("revision", mRevision);
        }
        if (mSummaryAlerts != null) {
            JSONArray array = new JSONArray();
            for (Alert item : mSummaryAlerts) {
                array.put(item.writeJSON());
            }
            json.put("summary_alerts", array);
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
        _AlertsResponse that = (_AlertsResponse) object;
        return Objects.equals(mAlerts, that.mAlerts)
                && mCount == that.mCount
                && Objects.equals(mNextPage, that.mNextPage)
                && Objects.equals(mRevision, that.mRevision)
                && Objects.equals(mSummaryAlerts, that.mSummaryAlerts);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mAlerts, mCount, mNextPage, mRevision, mSummaryAlerts);
    }

}
