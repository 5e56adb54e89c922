/*
 * Keeps media categories in a map keyed by alias and answers counts and media lists from that map.
 * When the map holds exactly one category, that category is used; otherwise the "all_media" entry
 * is used. A JSON payload that has no category map of its own is read as a single "all_media"
 * category, parsed from the same object.
 */
package com.dalrolio.android.model.network;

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
        public MediaPayload createFromParcel(Parcel source) {
            // The cast does not change which readFromParcel runs, because this class does not
            // override it. The Parcel path skips the JSON fallback below, so it relies on the
            // Parcel data to supply the map.
            MediaPayload obj = new MediaPayload();
            ((_MediaPayload) obj).readFromParcel(source);
            return obj;
        }

        @Override
        public MediaPayload parse(JSONObject source) throws JSONException {
            MediaPayload obj = new MediaPayload();
            obj.readFromJson(source);
            return obj;
        }
    };

    @Override
    public void readFromJson(JSONObject in)
            throws JSONException {
        super.readFromJson(in);
        // When the JSON has no category map, the whole object is parsed as one category. That way
        // a flat payload still produces an "all_media" entry.
        if (this.mediaCategories == null) {
            this.mediaCategories = new HashMap<>();
            mediaCategories.put("all_media", MediaCategory.CREATOR.parse(in));
        }
    }

    @Override
    public int getTotalCount() {
        // With exactly one category, its count is returned whatever its key is. With more than
        // one, "all_media" must be present, otherwise the lookup gives null and the call fails.
        if (mediaCategories.size() == 1) {
            return mediaCategories.values().iterator().next().getCount();
        }
        return getCountFor("all_media");
    }

    /**
     * The key must be present in the map, because the lookup result is used without a null check.
     */
    public int getCountFor(String category) {
        return mediaCategories.get(category).getCount();
    }

    /**
     * The secondary count is the number of items in sortedMedia after duplicates are removed,
     * whereas getCount returns the stored count.
     */
    public int getSecondaryCount() {
        if (mediaCategories.size() == 1) {
            return mediaCategories.values().iterator().next().getMediaCount();
        }
        return getSecondaryCountFor("all_media");
    }

    public int getSecondaryCountFor(String category) {
        return mediaCategories.get(category).getMediaCount();
    }

    public MediaCategory getCategory(String type) {
        return mediaCategories.get(type);
    }

    public ArrayList<Media> getMediaFor(String category) {
        return mediaCategories.get(category).getSortedMedia();
    }

    public ArrayList<Media> getAllMedia() {
        if (mediaCategories.size() == 1) {
            return mediaCategories.values().iterator().next().getSortedMedia();
        }
        return getMediaFor("all_media");
    }

    /**
     * Unlike getAllMedia, this always looks up "all_media" and has no single-category shortcut;
     * getAllVideos does the same.
     */
    public ArrayList<Photo> getAllPhotos() {
        return mediaCategories.get("all_media").getPhotos();
    }

    public ArrayList<Video> getAllVideos() {
        return mediaCategories.get("all_media").getVideos();
    }
}
