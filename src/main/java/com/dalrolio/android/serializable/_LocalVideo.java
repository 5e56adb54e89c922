package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link LocalVideo}: its fields, Parcel and JSON forms. Edit LocalVideo, not this file.
 */
public abstract class _LocalVideo implements Parcelable {

    protected String mPath;
    protected String mThumbpath;
    protected int mDuration;
    protected int mWidth;
    protected int mHeight;

    protected _LocalVideo(String mPath, String mThumbpath, int mDuration, int mWidth, int mHeight) {
        this();
        this.mPath = mPath;
        this.mThumbpath = mThumbpath;
        this.mDuration = mDuration;
        this.mWidth = mWidth;
        this.mHeight = mHeight;
    }

    protected _LocalVideo() {
        super();
    }

    public String getPath() {
        return mPath;
    }

    public String getThumbpath() {
        return mThumbpath;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mPath);
        parcel.writeValue(mThumbpath);
        parcel.writeInt(mDuration);
        parcel.writeInt(mWidth);
        parcel.writeInt(mHeight);
    }

    public void readFromParcel(Parcel in) {
        mPath = (String) in.readValue(_LocalVideo.class.getClassLoader());
        mThumbpath = (String) in.readValue(_LocalVideo.class.getClassLoader());
        mDuration = in.readInt();
        mWidth = in.readInt();
        mHeight = in.readInt();
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("path")) {
            mPath = json.optString("path");
        }
        if (!json.isNull("thumbpath")) {
            mThumbpath = json.optString("thumbpath");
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
        if (mThumbpath != null) {
            json.put("thumbpath", mThumbpath);
        }
        json.put("duration", mDuration);
        json.put("width", mWidth);
        json.put("height", mHeight);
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
        _LocalVideo that = (_LocalVideo) object;
        return Objects.equals(mPath, that.mPath)
                && Objects.equals(mThumbpath, that.mThumbpath)
                && mDuration == that.mDuration
                && mWidth == that.mWidth
                && mHeight == that.mHeight;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPath, mThumbpath, mDuration, mWidth, mHeight);
    }

}
