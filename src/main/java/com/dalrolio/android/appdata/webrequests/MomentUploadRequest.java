package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Moment;
import com.dalrolio.android.util.HttpUtils;
import com.dalrolio.android.util.MultipartEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Collections;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads an image as a moment of a business, tied to the user's check-in there when there is one; the answer is
 * the new moment.
 */
public class MomentUploadRequest extends ApiRequest<Void, Void, Moment> {

    private final HttpEntity mEntity;

    public MomentUploadRequest(String imageFilePath, String businessId, String checkInId,
            Callback<Moment> callback) throws FileNotFoundException {
        super(RequestType.POST, "moment/upload", AppData.instance().getHttpClient(), callback);
        addPostParam("business_id", businessId);
        if (checkInId != null) {
            addPostParam("check_in_id", checkInId);
        }

        File imageFile = new File(imageFilePath);
        MultipartEntity.InputStreamParam param = new MultipartEntity.InputStreamParam(HttpUtils.IMAGE_BYTES,
                HttpUtils.IMAGE_BYTES, null, new FileInputStream(imageFile), imageFile.length());
        mEntity = new MultipartEntity(getPostParameters(), Collections.singleton(param), null);
    }

    @Override
    protected HttpEntity getPostEntity() throws YelpException {
        return mEntity;
    }

    @Override
    public Moment process(JSONObject json) throws YelpException, JSONException {
        return Moment.CREATOR.parse(json.getJSONObject("moment"));
    }
}
