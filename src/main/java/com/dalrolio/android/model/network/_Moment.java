package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.Passport;
import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Moment}: its fields, Parcel and JSON forms. Edit Moment, not this file.
 */
public abstract class _Moment implements Parcelable {

    protected Passport mPassport;
    protected YelpBusiness mBusiness;
    protected String mText;
    protected Photo mPhoto;
    protected String mId;

    protected _Moment() {
        super();
    }

    public Passport getPassport() {
        return mPassport;
    }

    public YelpBusiness getBusiness() {
        return mBusiness;
    }

    public String getText() {
        return mText;
    }

    public Photo getPhoto() {
        return mPhoto;
    }

    public String getId() {
        return mId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mPassport, 0);
        parcel.writeValue(mBusiness);
        parcel.writeValue(mText);
        parcel.writeParcelable(mPhoto, 0);
        parcel.writeValue(mId);
    }

    public void readFromParcel(Parcel parcelSource) {
        mPassport = parcelSource.readParcelable(Passport.class.getClassLoader());
        mBusiness = (YelpBusiness) parcelSource.readValue(YelpBusiness.class.getClassLoader());
        mText = (String) parcelSource.readValue(String.class.getClassLoader());
        mPhoto = parcelSource.readParcelable(Photo.class.getClassLoader());
        mId = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("passport")) {
            mPassport = Passport.CREATOR.parse(json.getJSONObject("passport"));
        }
        if (!json.isNull("business")) {
            mBusiness = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("photo")) {
            mPhoto = Photo.CREATOR.parse(json.getJSONObject("photo"));
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mPassport != null) {
            json.put("passport", mPassport.writeJSON());
        }
        if (mBusiness != null) {
            json.put("business", mBusiness.writeJSON());
        }
        if (mText != null) {
            json.put("text", mText);
        }
        if (mPhoto != null) {
            json.put("photo", mPhoto.writeJSON());
        }
        if (mId != null) {
            json.put("id", mId);
        }
        return json;
    }
}
