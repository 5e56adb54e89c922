package com.dalrolio.android.photorequests;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.enums.PhotoUploadSource;
import com.dalrolio.android.model.photoviewer.network.Photo;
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
 * Uploads a photo of a business (`business/add_image`): the image file with the business id, its
 * caption and where the upload came from; a photo of a review also names the review, the photo's
 * place among its photos and the review's version. The answer is the new photo.
 */
public class BusinessPhotoUploadRequest extends ApiRequest<Void, Void, Photo> {

    private final MultipartEntity.InputStreamParam mImage;

    public BusinessPhotoUploadRequest(String businessId, String caption, String imageFilePath,
            PhotoUploadSource source) throws FileNotFoundException {
        super(RequestType.POST, "business/add_image", AppData.instance().getHttpClient(), null);
        addPostParam("biz_id", businessId);
        if (caption != null && !caption.isEmpty()) {
            addPostParam("caption", caption);
        }
        if (source != null) {
            addPostParam("source", source.getValue());
        }
        File imageFile = new File(imageFilePath);
        mImage = new MultipartEntity.InputStreamParam(HttpUtils.IMAGE_BYTES, HttpUtils.IMAGE_BYTES, null,
                new FileInputStream(imageFile), imageFile.length());
    }

    /** Adds a field sent with the image. */
    public void addParam(String name, String value) {
        addPostParam(name, value);
    }

    /** Runs the upload on the calling thread and returns the uploaded photo. */
    public Photo execute() throws YelpException {
        return executeSync();
    }

    @Override
    protected HttpEntity getPostEntity() throws YelpException {
        return new MultipartEntity(getPostParameters(), Collections.singleton(mImage), null);
    }

    @Override
    public Photo process(JSONObject json) throws YelpException, JSONException {
        return Photo.parse(json.getJSONObject("photo"));
    }
}
