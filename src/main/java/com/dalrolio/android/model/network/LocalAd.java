package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.YelpBusiness;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessLocalAd}: its fields, Parcel and JSON forms. Edit BusinessLocalAd, not this file.
 */
public abstract class LocalAd implements Parcelable, Comparable<LocalAd> {

    protected String mBusinessId;
    protected int mPosition;

    protected LocalAd() {
        super();
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * The business the ad promotes, once linked to it.
     */
    public abstract YelpBusiness getBusiness();

    /**
     * Ads sort by the position they are shown at.
     */
    @Override
    public int compareTo(LocalAd other) {
        return Integer.compare(mPosition, other.mPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusinessId);
        parcel.writeInt(mPosition);
    }

    public void readFromParcel(Parcel in) {
        mBusinessId = (String) in.readValue(LocalAd.class.getClassLoader());
        mPosition = in.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        mPosition = json.optInt("position");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        json.put("position", mPosition);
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
        LocalAd that = (LocalAd) object;
        return Objects.equals(mBusinessId, that.mBusinessId)
                && mPosition == that.mPosition;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mBusinessId, mPosition);
    }

}
