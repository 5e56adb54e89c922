package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessRepresentative}: its fields, Parcel and JSON forms. Edit BusinessRepresentative, not this file.
 */
public abstract class _BusinessRepresentative implements Parcelable {

    protected Photo mPhoto;

    protected _BusinessRepresentative() {
        super();
    }

    public Photo getPhoto() {
        return mPhoto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mPhoto);
    }

    public void readFromParcel(Parcel in) {
        mPhoto = (Photo) in.readValue(_BusinessRepresentative.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("photo")) {
            mPhoto = Photo.CREATOR.parse(json.getJSONObject("photo"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mPhoto != null) {
            json.put("photo", mPhoto.writeJSON());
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
        _BusinessRepresentative that = (_BusinessRepresentative) object;
        return Objects.equals(mPhoto, that.mPhoto);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPhoto);
    }

}
