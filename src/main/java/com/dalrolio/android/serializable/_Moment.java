package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Moment}: its fields, Parcel and JSON forms. Edit Moment, not this file.
 */
public abstract class _Moment implements Parcelable {

    protected YelpBusiness mBusiness;
    protected Passport mPassport;
    protected Photo mPhoto;
    protected String mTitle;

    protected _Moment() {
        super();
    }

    public YelpBusiness getBusiness() {
        return mBusiness;
    }

    public Passport getPassport() {
        return mPassport;
    }

    public Photo getPhoto() {
        return mPhoto;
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
        parcel.writeValue(mBusiness);
        parcel.writeValue(mPassport);
        parcel.writeValue(mPhoto);
        parcel.writeValue(mTitle);
    }

    public void readFromParcel(Parcel in) {
        mBusiness = (YelpBusiness) in.readValue(_Moment.class.getClassLoader());
        mPassport = (Passport) in.readValue(_Moment.class.getClassLoader());
        mPhoto = (Photo) in.readValue(_Moment.class.getClassLoader());
        mTitle = (String) in.readValue(_Moment.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business")) {
            mBusiness = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
        if (!json.isNull("passport")) {
            mPassport = Passport.CREATOR.parse(json.getJSONObject("passport"));
        }
        if (!json.isNull("photo")) {
            mPhoto = Photo.CREATOR.parse(json.getJSONObject("photo"));
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mPassport != null) {
            json.put("passport", mPassport.writeJSON());
        }
        if (mPhoto != null) {
            json.put("photo", mPhoto.writeJSON());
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
        _Moment that = (_Moment) object;
        return Objects.equals(mBusiness, that.mBusiness)
                && Objects.equals(mPassport, that.mPassport)
                && Objects.equals(mPhoto, that.mPhoto)
                && Objects.equals(mTitle, that.mTitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mBusiness, mPassport, mPhoto, mTitle);
    }

}
