package com.dalrolio.android.model.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of a media list: its media, each knowing its index in the whole list, and the list's size. */
public class MediaPage {
    private final ArrayList<Media> media;
    private final int totalCount;

    public MediaPage(ArrayList<Media> media, int totalCount) {
        this.media = media;
        this.totalCount = totalCount;
    }

    /** The answer's "photos", the first at index "offset" (else [offset]), of "total" in all. */
    public static MediaPage parse(JSONObject answer, int offset) throws JSONException {
        JSONArray photos = answer.getJSONArray("photos");
        int first = answer.optInt("offset", offset);
        ArrayList<Media> media = new ArrayList<>();
        for (int i = 0; i < photos.length(); i++) {
            Photo photo = Photo.CREATOR.parse(photos.getJSONObject(i));
            photo.setIndex(first + i);
            media.add(photo);
        }
        return new MediaPage(media, answer.optInt("total", first + media.size()));
    }

    public ArrayList<Media> getMedia() {
        return media;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
