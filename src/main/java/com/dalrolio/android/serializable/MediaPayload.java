/*
 * Holds media grouped into named categories and answers count and list queries over them.
 * populateFromJson falls back to a single all_media category parsed from the whole JSON when the
 * payload has no categories. Query methods without a key use the only category when there is
 * exactly one, and otherwise the all_media entry.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaPayload extends _MediaPayload {

    public static final JsonParser.DualCreator<MediaPayload> CREATOR = new JsonParser.DualCreator<MediaPayload>() {
        @Override
        public MediaPayload[] newArray(int size) {
            return new MediaPayload[size];
        }

        @Override
        public MediaPayload createFromParcel(Parcel in) {
            MediaPayload payload = new MediaPayload();
            payload.readFromParcel(in);
            return payload;
        }

        @Override
        public MediaPayload parse(JSONObject json) throws JSONException {
            MediaPayload payload = new MediaPayload();
            payload.populateFromJson(json);
            return payload;
        }
    };

    @Override
    public void populateFromJson(JSONObject json) throws JSONException {
        super.populateFromJson(json);

        if (mCategories == null) {
            mCategories = new HashMap<String, MediaCategory>();
            // MediaCategory.CREATOR.parse reads the same top-level object, so a flat payload
            // becomes one category.
            mCategories.put("all_media", MediaCategory.CREATOR.parse(json));
        }
    }

    @Override
    public int getPhotoCount() {
        if (mCategories.size() == 1) {
            return mCategories.values().iterator().next().getMediaCount();
        }

        return getPhotoCount("all_media");
    }

    /**
     * A key absent from the map makes get return null, so this and the other keyed lookups throw
     * NullPointerException.
     */
    public int getPhotoCount(String session) {
        return mCategories.get(session).getMediaCount();
    }

    /**
     * Unlike getPhotoCount, which returns the category's media count field, this counts the
     * combined sorted list of photos and videos.
     */
    public int getTotalCount() {
        if (mCategories.size() == 1) {
            return mCategories.values().iterator().next().getCount();
        }

        return getTotalCount("all_media");
    }

    public int getTotalCount(String session) {
        return mCategories.get(session).getCount();
    }

    public ArrayList<Media> getMediaList(String session) {
        return mCategories.get(session).getCombinedMedia();
    }

    public ArrayList<Media> getMediaList() {
        if (mCategories.size() == 1) {
            return mCategories.values().iterator().next().getCombinedMedia();
        }
        return getMediaList("all_media");
    }

    /**
     * These look up all_media directly, even when the single category is stored under another key.
     */
    public ArrayList<Photo> getPhotos() {
        return mCategories.get("all_media").getPhotos();
    }

    public ArrayList<Video> getVideos() {
        return mCategories.get("all_media").getVideos();
    }
}
