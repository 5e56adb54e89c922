package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Collection}: its fields, Parcel and JSON forms. Edit Collection, not this file.
 */
public abstract class _Collection implements Parcelable {

    protected List<YelpBookmark> mItems;
    protected String mName;
    protected String mSlug;
    protected String mId;
    protected User mOwner;
    protected List<Photo> mPhotos;
    protected String mUrl;

    protected _Collection() {
        super();
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public User getOwner() {
        return mOwner;
    }

    public List<Photo> getPhotos() {
        return mPhotos;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getSlug() {
        return mSlug;
    }

    public List<YelpBookmark> getItems() {
        return mItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mItems);
        parcel.writeValue(mName);
        parcel.writeValue(mSlug);
        parcel.writeValue(mId);
        parcel.writeValue(mOwner);
        parcel.writeValue(mPhotos);
        parcel.writeValue(mUrl);
    }

    public void readFromParcel(Parcel in) {
        mItems = (List<YelpBookmark>) in.readValue(_Collection.class.getClassLoader());
        mName = (String) in.readValue(_Collection.class.getClassLoader());
        mSlug = (String) in.readValue(_Collection.class.getClassLoader());
        mId = (String) in.readValue(_Collection.class.getClassLoader());
        mOwner = (User) in.readValue(_Collection.class.getClassLoader());
        mPhotos = (List<Photo>) in.readValue(_Collection.class.getClassLoader());
        mUrl = (String) in.readValue(_Collection.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("items")) {
            mItems = JsonUtil.parseJsonList(json.getJSONArray("items"), YelpBookmark.CREATOR);
        } else {
            mItems = new ArrayList<YelpBookmark>();
        }
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
        if (!json.isNull("slug")) {
            mSlug = json.optString("slug");
        }
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("owner")) {
            mOwner = User.CREATOR.parse(json.getJSONObject("owner"));
        }
        if (!json.isNull("photos")) {
            mPhotos = JsonUtil.parseJsonList(json.getJSONArray("photos"), Photo.CREATOR);
        } else {
            mPhotos = new ArrayList<Photo>();
        }
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mItems != null) {
            JSONArray array = new JSONArray();
            for (YelpBookmark item : mItems) {
                array.put(item.writeJSON());
            }
            json.put("items", array);
        }
        if (mName != null) {
            json.put("name", mName);
        }
        if (mSlug != null) {
            json.put("slug", mSlug);
        }
        if (mId != null) {
            json.put("id", mId);
        }
        if (mPhotos != null) {
            JSONArray array = new JSONArray();
            for (Photo item : mPhotos) {
                array.put(item.writeJSON());
            }
            json.put("photos", array);
        }
        if (mUrl != null) {
            json.put("url", mUrl);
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
        _Collection that = (_Collection) object;
        return Objects.equals(mItems, that.mItems)
                && Objects.equals(mName, that.mName)
                && Objects.equals(mSlug, that.mSlug)
                && Objects.equals(mId, that.mId)
                && Objects.equals(mOwner, that.mOwner)
                && Objects.equals(mPhotos, that.mPhotos)
                && Objects.equals(mUrl, that.mUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mItems, mName, mSlug, mId, mOwner, mPhotos, mUrl);
    }

}
