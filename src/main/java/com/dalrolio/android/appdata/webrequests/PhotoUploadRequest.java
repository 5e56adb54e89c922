/*
 * Sends a photo file to the "business/add_image" endpoint for one business and turns the JSON
 * reply into a pair of the uploaded photo and the returned business. The constructor passes the
 * client, listener and file to the base class and adds the business id and optional caption as URL
 * parameters. Then process parses the reply, and writeMoreToParcel stores the two strings.
 */
package com.dalrolio.android.appdata.webrequests;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.serializable.YelpBusiness;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to encapsulate uploading a photo to a business.
 * 
 */
public class PhotoUploadRequest extends PhotoUploadRequestBase<Pair<Photo, YelpBusiness>> implements Parcelable {

    public static final Parcelable.Creator<PhotoUploadRequest> CREATOR = new PhotoUploadRequestCreator();

    private final String mBizId;
    private final String mCaption;

    /**
     * Constructs an upload request for photos.
     */
    public PhotoUploadRequest(String bizId, String caption, File photoFile, HttpClient httpClient,
            UploadListener<Float, Pair<Photo, YelpBusiness>> listener) throws FileNotFoundException {
        super(httpClient, "business/add_image", listener, photoFile);
        addUrlParam("biz_id", bizId);
        // The caption parameter is sent only when it is neither null nor empty, but the field
        // below keeps the raw value, so null or "" still goes to the Parcel.
        if (!TextUtils.isEmpty(caption)) {
            addUrlParam("caption", caption);
        }
        mBizId = bizId;
        mCaption = caption;
    }

    /**
     * Process a request response
     * 
     */
    @Override
    public Pair<Photo, YelpBusiness> process(JSONObject jsonObject) throws JSONException {
        // getJSONObject throws JSONException if the "business" or "photo" key is missing, so
        // either missing key fails the whole result.
        final YelpBusiness resultBiz = YelpBusiness.CREATOR.parse(jsonObject.getJSONObject("business"));
        // Tags the parsed business with this request's id.
        resultBiz.setYelpRequestId(getRequestId());
        final Photo resultPhoto = Photo.CREATOR.parse(jsonObject.getJSONObject("photo"));
        setUploadedPhoto(resultPhoto);
        return Pair.create(resultPhoto, resultBiz);
    }

    /**
     * Describe contents, as required for Parcelable.
     * 
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write fields to Parcel, as required for Parcelable.
     * 
     */
    @Override
    public void writeMoreToParcel(Parcel dest, int flags) {
        // A Parcel is read back in write order, so any reader must take the business id before the
        // caption.
        dest.writeString(mBizId);
        dest.writeString(mCaption);
    }
}
