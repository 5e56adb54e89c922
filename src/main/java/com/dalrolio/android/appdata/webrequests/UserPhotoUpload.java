/*
 * Uploads an image file with a POST to account/add_image, sending the caption and primary flag
 * alongside the image bytes as one multipart body. The entity is built once in the constructor and
 * returned by getPostEntity; on success the parsed Photo goes to the callback with the primary
 * flag stored at construction.
 */
package com.dalrolio.android.appdata.webrequests;

import android.text.TextUtils;

import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.util.HttpUtils;
import com.dalrolio.android.util.MultipartEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Collections;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class UserPhotoUpload extends ApiRequest<Void, Void, Photo> {
	
	public interface PhotoUploadCallback extends RequestCallback {
		public void onSuccess(Photo review, boolean isPrimary);
	}

    private final HttpEntity mEntity;
    private final boolean mPrimary;


	public UserPhotoUpload(HttpClient httpClient, String file, String caption, boolean isPrimary, PhotoUploadCallback callback) throws FileNotFoundException {
		super(RequestType.POST, "account/add_image", httpClient, callback);

        // A null or empty caption is left out.
        if (!TextUtils.isEmpty(caption)) {
            addPostParam("caption", caption);
        }
        addPostParam("primary", isPrimary);

		File imageFile = new File(file);
		// The file stream is opened here, so a missing file throws FileNotFoundException from the
		// constructor; the file's length is given as the part size.
		MultipartEntity.InputStreamParam param = new MultipartEntity.InputStreamParam(HttpUtils.IMAGE_BYTES, HttpUtils.IMAGE_BYTES, null, new FileInputStream(imageFile), imageFile.length());
		// Built after caption and primary are added, so both are among the parameters passed in.
		mEntity = new MultipartEntity(getPostParameters(),
                Collections.singleton(param), null);
        mPrimary = isPrimary;
	}

	@Override
	protected HttpEntity getPostEntity() throws YelpException {
		return mEntity;
	}

	@Override
	public Photo process(JSONObject json) throws YelpException, JSONException {
		// The photo sits under a photo key; a missing one throws JSONException.
		return Photo.CREATOR.parse(json.getJSONObject("photo"));
	}

	@Override
	protected void onSuccess(Photo result) {
		PhotoUploadCallback callback = (PhotoUploadCallback) getCallback();
		callback.onSuccess(result, mPrimary);
	}
}
