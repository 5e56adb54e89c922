package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link LocalVideo}: its fields, Parcel and JSON forms. Edit LocalVideo, not this file.
 */
public abstract class _LocalVideo implements Parcelable {

    protected String mPath;
    protected String mFileName;
    protected int mDuration;
    protected int mWidth;
    protected int mHeight;

    protected _LocalVideo() {
        super();
    }

    protected _LocalVideo(String path, String fileName, int duration, int width, int height) {
        this();
        mPath = path;
        mFileName = fileName;
        mDuration = duration;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mPath);
        parcel.writeValue(mFileName);
        parcel.writeInt(mDuration);
        parcel.writeInt(mWidth);
        parcel.writeInt(mHeight);
    }

    public void readFromParcel(Parcel parcelSource) {
        mPath = (String) parcelSource.readValue(String.class.getClassLoader());
        mFileName = (String) parcelSource.readValue(String.class.getClassLoader());
        mDuration = parcelSource.readInt();
        mWidth = parcelSource.readInt();
        mHeight = parcelSource.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("path")) {
            mPath = json.optString("path");
        }
        if (!json.isNull("file_name")) {
            mFileName = json.optString("file_name");
        }
        mDuration = json.optInt("duration");
        mWidth = json.optInt("width");
        mHeight = json.optInt("height");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mPath != null) {
            json.put("path", mPath);
        }
        if (mFileName != null) {
            json.put("file_name", mFileName);
        }
        json.put("duration", mDuration);
        json.put("width", mWidth);
        json.put("height", mHeight);
        return json;
    }
}
