package com.dalrolio.android.serializable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A movie a theater shows: its title, poster, the page about it and the day's showtimes.
 */
public class Movie {
    private final String mId;
    private final String mTitle;
    private final String mPhotoUrl;
    private final String mUrl;
    private final List<String> mShowtimes;

    public Movie(String id, String title, String photoUrl, String url, List<String> showtimes) {
        mId = id;
        mTitle = title;
        mPhotoUrl = photoUrl;
        mUrl = url;
        mShowtimes = showtimes;
    }

    public static Movie parse(JSONObject json) {
        JSONArray times = json.optJSONArray("showtimes");
        List<String> showtimes = new ArrayList<String>();
        for (int i = 0; times != null && i < times.length(); i++) {
            showtimes.add(times.optString(i));
        }
        return new Movie(json.optString("id"), json.optString("title"),
                json.isNull("photo_url") ? null : json.optString("photo_url"),
                json.isNull("url") ? null : json.optString("url"), showtimes);
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public String getUrl() {
        return mUrl;
    }

    public List<String> getShowtimes() {
        return mShowtimes;
    }
}
