/*
 * Abstract base for photo-list requests. Subclasses build a PhotoPayload from the JSON response in
 * process, and onSuccess unpacks it into the photos, total count and offset passed to a
 * PhotoCallback. next(offset) and retry return new requests for paging and for repeating. Because
 * the class is Parcelable, concrete subclasses must also supply the parcel methods.
 */
package com.dalrolio.android.appdata.webrequests;

import android.os.Parcelable;

import com.dalrolio.android.serializable.Photo;

import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PhotoRequest extends ApiRequest<Void, Void, PhotoRequest.PhotoPayload> implements Parcelable {

    public interface PhotoCallback extends RequestCallback {
        void onSuccess(ArrayList<Photo> photos, int total, int offset);

        void onError(ApiRequest<?, ?, ?> request, YelpException exception);
    }

    protected static class PhotoPayload {
        int offset;
        ArrayList<Photo> photos;
        int total;
    }

    protected PhotoRequest(RequestType requestType, String urlPath, HttpClient client, PhotoCallback callback) {
        super(requestType, urlPath, client, callback);
    }

    protected void onSuccess(PhotoPayload payload) {
        PhotoCallback callback = (PhotoCallback) getCallback();
        if (callback != null) {
            callback.onSuccess(payload.photos, payload.total, payload.offset);
        }
    }

    /**
     * Accepts only a PhotoCallback, matching the constructor, so the cast in onSuccess holds.
     */
    public void setCallback(PhotoCallback callback) {
        super.setCallback(callback);
    }

    public abstract PhotoRequest next(int offset);

    public abstract PhotoPayload process(JSONObject object) throws YelpException, JSONException;

    public abstract PhotoRequest retry();
}
