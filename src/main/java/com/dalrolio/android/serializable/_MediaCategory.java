package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MediaCategory}: its fields, Parcel and JSON forms. Edit MediaCategory, not this file.
 */
public abstract class _MediaCategory implements Parcelable {

    protected int mMediaCount;
    protected String mName;
    protected ArrayList<Photo> mPhotos;
    protected ArrayList<Video> mVideos;

    protected _MediaCategory() {
        super();
    }

    public String getName() {
        return mName;
    }

    public int getMediaCount() {
        return mMediaCount;
    }

    public ArrayList<Photo> getPhotos() {
        return mPhotos;
    }

    public ArrayList<Video> getVideos() {
        return mVideos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mMediaCount);
        parcel.writeValue(mName);
        parcel.writeValue(mPhotos);
        parcel.writeValue(mVideos);
    }

    public void readFromParcel(Parcel in) {
        mMediaCount = in.readInt();
        mName = (String) in.readValue(_MediaCategory.class.getClassLoader());
        mPhotos = (ArrayList<Photo>) in.readValue(_MediaCategory.class.getClassLoader());
        mVideos = (ArrayList<Video>) in.readValue(_MediaCategory.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        mMediaCount = json.optInt("media_count");
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
        if (!json.isNull("photos")) {
            mPhotos = JsonUtil.parseJsonList(json.getJSONArray("photos"), Photo.CREATOR);
        } else {
            mPhotos = new ArrayList<Photo>();
        }
        if (!json.isNull("videos")) {
            mVideos = JsonUtil.parseJsonList(json.getJSONArray("videos"), Video.CREATOR);
        } else {
            mVideos = new ArrayList<Video>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("media_count", mMediaCount);
        if (mName != null) {
            json.put("name", mName);
        }
        if (mPhotos != null) {
            JSONArray array = new JSONArray();
            for (Photo item : mPhotos) {
                array.put(item.writeJSON());
            }
            json.put("photos", array);
        }
        if (mVideos != null) {
            JSONArray array = new JSONArray();
            for (Video item : mVideos) {
                array.put(item.writeJSON());
            }
            json.put("videos", array);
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
        _MediaCategory that = (_MediaCategory) object;
        return mMediaCount == that.mMediaCount
                && Objects.equals(mName, that.mName)
                && Objects.equals(mPhotos, that.mPhotos)
                && Objects.equals(mVideos, that.mVideos);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mMediaCount, mName, mPhotos, mVideos);
    }

}
