package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MediaCategory}: its fields, Parcel and JSON forms. Edit MediaCategory, not this file.
 */
public abstract class _MediaCategory implements Parcelable {

    protected String alias;
    protected int count;
    protected List<Photo> photos;
    protected int sortIndex;
    protected String title;
    protected List<Video> videos;

    protected _MediaCategory() {
        super();
    }

    public String getAlias() {
        return alias;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<Photo> getPhotos() {
        return (ArrayList<Photo>) photos;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Video> getVideos() {
        return (ArrayList<Video>) videos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(alias);
        parcel.writeInt(count);
        parcel.writeValue(photos);
        parcel.writeInt(sortIndex);
        parcel.writeValue(title);
        parcel.writeValue(videos);
    }

    public void readFromParcel(Parcel in) {
        alias = (String) in.readValue(_MediaCategory.class.getClassLoader());
        count = in.readInt();
        photos = (ArrayList<Photo>) in.readValue(_MediaCategory.class.getClassLoader());
        sortIndex = in.readInt();
        title = (String) in.readValue(_MediaCategory.class.getClassLoader());
        videos = (ArrayList<Video>) in.readValue(_MediaCategory.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("alias")) {
            alias = json.optString("alias");
        }
        count = json.optInt("count");
        if (!json.isNull("photos")) {
            photos = JsonUtil.parseJsonList(json.getJSONArray("photos"), Photo.CREATOR);
        } else {
            photos = new ArrayList<Photo>();
        }
        sortIndex = json.optInt("sort_index");
        if (!json.isNull("title")) {
            title = json.optString("title");
        }
        if (!json.isNull("videos")) {
            videos = JsonUtil.parseJsonList(json.getJSONArray("videos"), Video.CREATOR);
        } else {
            videos = new ArrayList<Video>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (alias != null) {
            json.put("alias", alias);
        }
        json.put("count", count);
        if (photos != null) {
            JSONArray array = new JSONArray();
            for (Photo item : photos) {
                array.put(item.writeJSON());
            }
            json.put("photos", array);
        }
        json.put("sort_index", sortIndex);
        if (title != null) {
            json.put("title", title);
        }
        if (videos != null) {
            JSONArray array = new JSONArray();
            for (Video item : videos) {
                array.put(item.writeJSON());
            }
            json.put("videos", array);
        }
        return json;
    }
}
