package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BasicBusinessInfo}: its fields, Parcel and JSON forms. Edit BasicBusinessInfo, not this file.
 */
public abstract class _BasicBusinessInfo implements Parcelable {

    protected BusinessPhoto mPhoto;
    protected String mName;
    protected String mAddress;
    protected String mStreetAddress;
    protected String mCity;
    protected String mZipCode;
    protected String mState;
    protected int mBizId;
    protected int mPhotoResId;

    protected _BasicBusinessInfo() {
        super();
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mPhoto, 0);
        parcel.writeValue(mName);
        parcel.writeValue(mAddress);
        parcel.writeValue(mStreetAddress);
        parcel.writeValue(mCity);
        parcel.writeValue(mZipCode);
        parcel.writeValue(mState);
        parcel.writeInt(mBizId);
        parcel.writeInt(mPhotoResId);
    }

    public void readFromParcel(Parcel source) {
        mPhoto = source.readParcelable(BusinessPhoto.class.getClassLoader());
        mName = (String) source.readValue(String.class.getClassLoader());
        mAddress = (String) source.readValue(String.class.getClassLoader());
        mStreetAddress = (String) source.readValue(String.class.getClassLoader());
        mCity = (String) source.readValue(String.class.getClassLoader());
        mZipCode = (String) source.readValue(String.class.getClassLoader());
        mState = (String) source.readValue(String.class.getClassLoader());
        mBizId = source.readInt();
        mPhotoResId = source.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("photo")) {
            mPhoto = BusinessPhoto.CREATOR.parse(json.getJSONObject("photo"));
        }
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
        if (!json.isNull("address")) {
            mAddress = json.optString("address");
        }
        if (!json.isNull("street_address")) {
            mStreetAddress = json.optString("street_address");
        }
        if (!json.isNull("city")) {
            mCity = json.optString("city");
        }
        if (!json.isNull("zip_code")) {
            mZipCode = json.optString("zip_code");
        }
        if (!json.isNull("state")) {
            mState = json.optString("state");
        }
        mBizId = json.optInt("biz_id");
        mPhotoResId = json.optInt("photo_res_id");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mPhoto != null) {
            json.put("photo", mPhoto.writeJSON());
        }
        if (mName != null) {
            json.put("name", mName);
        }
        if (mAddress != null) {
            json.put("address", mAddress);
        }
        if (mStreetAddress != null) {
            json.put("street_address", mStreetAddress);
        }
        if (mCity != null) {
            json.put("city", mCity);
        }
        if (mZipCode != null) {
            json.put("zip_code", mZipCode);
        }
        if (mState != null) {
            json.put("state", mState);
        }
        json.put("biz_id", mBizId);
        json.put("photo_res_id", mPhotoResId);
        return json;
    }
}
