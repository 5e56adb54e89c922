package com.dalrolio.android.appdata.webrequests;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.parcelgen.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of a business's photos: {@code limit} photos from the {@code offset}-th on, with how many
 * photos the business has in all. It travels in the photo viewer's intent (Parcelable) and makes
 * the requests that follow it: {@link #next(int)} the page after this one, {@link #retry()} this
 * page again; each starts at once with this request's callback.
 */
public class BusinessPhotoRequest extends PhotoRequest {
    private final String mBusinessId;
    private final int mOffset;
    private final int mLimit;

    public BusinessPhotoRequest(String businessId, int offset, int limit) {
        this(businessId, offset, limit, null);
    }

    public BusinessPhotoRequest(String businessId, int offset, int limit, PhotoCallback callback) {
        super(RequestType.GET, "business/photos", AppData.instance().getHttpClient(), callback);
        mBusinessId = businessId;
        mOffset = offset;
        mLimit = limit;
        addUrlParam("business_id", businessId);
        addUrlParam("offset", offset);
        addUrlParam("limit", limit);
    }

    /**
     * The page after this one, of {@code count} photos (the photo viewer asks for a page size),
     * started with this request's callback.
     */
    @Override
    public PhotoRequest next(int count) {
        BusinessPhotoRequest next = new BusinessPhotoRequest(mBusinessId, mOffset + mLimit, count,
                this.<PhotoCallback>getCallback());
        next.execute();
        return next;
    }

    @Override
    public PhotoRequest retry() {
        BusinessPhotoRequest again = new BusinessPhotoRequest(mBusinessId, mOffset, mLimit,
                this.<PhotoCallback>getCallback());
        again.execute();
        return again;
    }

    @Override
    public PhotoPayload process(JSONObject json) throws YelpException, JSONException {
        PhotoPayload payload = new PhotoPayload();
        payload.photos = JsonUtil.parseJsonList(json.getJSONArray("photos"), Photo.CREATOR);
        payload.total = json.optInt("total", mOffset + payload.photos.size());
        payload.offset = mOffset;
        return payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBusinessId);
        dest.writeInt(mOffset);
        dest.writeInt(mLimit);
    }

    public static final Parcelable.Creator<BusinessPhotoRequest> CREATOR = new Parcelable.Creator<BusinessPhotoRequest>() {
        @Override
        public BusinessPhotoRequest createFromParcel(Parcel source) {
            return new BusinessPhotoRequest(source.readString(), source.readInt(), source.readInt());
        }

        @Override
        public BusinessPhotoRequest[] newArray(int size) {
            return new BusinessPhotoRequest[size];
        }
    };
}
