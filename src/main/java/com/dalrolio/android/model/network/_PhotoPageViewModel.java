package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PhotoPageViewModel}: its fields, Parcel and JSON forms. Edit PhotoPageViewModel, not this file.
 */
public abstract class _PhotoPageViewModel implements Parcelable {

    protected Photo mPhoto;

    protected _PhotoPageViewModel() {
        super();
    }

    protected _PhotoPageViewModel(Photo photo) {
        this();
        mPhoto = photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mPhoto, 0);
    }

    public void readFromParcel(Parcel parcelSource) {
        mPhoto = parcelSource.readParcelable(Photo.class.getClassLoader());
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
}
