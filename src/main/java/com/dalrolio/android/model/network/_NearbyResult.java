package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.YelpBusiness;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link NearbyResult}: its fields, Parcel and JSON forms. Edit NearbyResult, not this file.
 */
public abstract class _NearbyResult implements Parcelable {

    protected YelpBusiness business;
    protected String mBusinessId;

    protected _NearbyResult() {
        super();
    }

    public YelpBusiness getBusiness() {
        return business;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(business);
        parcel.writeValue(mBusinessId);
    }

    public void readFromParcel(Parcel in) {
        business = (YelpBusiness) in.readValue(_NearbyResult.class.getClassLoader());
        mBusinessId = (String) in.readValue(_NearbyResult.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business")) {
            business = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (business != null) {
            json.put("business", business.writeJSON());
        }
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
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
        _NearbyResult that = (_NearbyResult) object;
        return Objects.equals(business, that.business)
                && Objects.equals(mBusinessId, that.mBusinessId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(business, mBusinessId);
    }

}
