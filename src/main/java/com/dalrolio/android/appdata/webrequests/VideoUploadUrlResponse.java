package com.dalrolio.android.appdata.webrequests;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The API's answer to a video upload: where the file goes, the id the video will have, whether the
 * same video was uploaded before, and the points (seconds) where the API would trim it.
 */
public class VideoUploadUrlResponse {
    public final boolean isDuplicate;
    public final String videoId;
    public final String uploadUrl;
    public final List<Double> trimPoints;

    VideoUploadUrlResponse(JSONObject json) {
        isDuplicate = json.optBoolean("is_duplicate");
        videoId = json.optString("video_id", null);
        uploadUrl = json.optString("upload_url", null);
        trimPoints = new ArrayList<>();
        JSONArray points = json.optJSONArray("trim_points");
        for (int i = 0; points != null && i < points.length(); i++) {
            trimPoints.add(points.optDouble(i));
        }
    }
}
