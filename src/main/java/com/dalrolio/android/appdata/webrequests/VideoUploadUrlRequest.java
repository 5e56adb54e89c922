package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;

import org.json.JSONObject;

import java.io.File;

/**
 * Asks the API where to upload a business's video: the file is named by its name and size, so that
 * the API can tell a video it already has.
 */
public class VideoUploadUrlRequest extends ApiRequest<Void, Void, VideoUploadUrlResponse> {

    public VideoUploadUrlRequest(String businessId, String videoFilePath) {
        super(RequestType.POST, "business/video/upload_url", AppData.instance().getHttpClient(), null);
        File videoFile = new File(videoFilePath);
        addPostParam("business_id", businessId);
        addPostParam("file_name", videoFile.getName());
        addPostParam("size_bytes", videoFile.length());
    }

    @Override
    public VideoUploadUrlResponse process(JSONObject json) {
        return new VideoUploadUrlResponse(json);
    }
}
