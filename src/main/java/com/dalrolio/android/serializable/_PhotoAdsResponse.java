package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PhotoAdsResponse}: its fields, Parcel and JSON forms. Edit PhotoAdsResponse, not this file.
 */
public abstract class _PhotoAdsResponse implements Parcelable {

    protected String ads;
    protected String businesses;

    protected _PhotoAdsResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(ads);
        parcel.writeValue(businesses);
    }

    public void readFromParcel(Parcel source) {
        ads = (String) source.readValue(_PhotoAdsResponse.class.getClassLoader());
        businesses = (String) source.readValue(_PhotoAdsResponse.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("ads")) {
            ads = json.optString("ads");
        }
        if (!json.isNull("businesses")) {
            businesses = json.optString("businesses");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (ads != null) {
            json.put("ads", ads);
        }
        if (businesses != null) {
            json.put("businesses", businesses);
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
        _PhotoAdsResponse that = (_PhotoAdsResponse) object;
        return Objects.equals(ads, that.ads)
                && Objects.equals(businesses, that.businesses);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ads, businesses);
    }

}
