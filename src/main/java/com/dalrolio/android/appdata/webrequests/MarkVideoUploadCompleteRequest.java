package com.dalrolio.android.appdata.webrequests;

import android.text.TextUtils;

import com.dalrolio.android.appdata.AppData;

import org.json.JSONObject;

/** Tells the API that a business's video is uploaded, with the caption the user gave it. */
public class MarkVideoUploadCompleteRequest extends ApiRequest<Void, Void, Void> {

    public MarkVideoUploadCompleteRequest(String businessId, String videoId, String caption, RequestCallback callback) {
        super(RequestType.POST, "business/video/upload_complete", AppData.instance().getHttpClient(), callback);
        addPostParam("business_id", businessId);
        addPostParam("video_id", videoId);
        if (!TextUtils.isEmpty(caption)) {
            addPostParam("caption", caption);
        }
    }

    @Override
    public Void process(JSONObject json) {
        return null;
    }
}
