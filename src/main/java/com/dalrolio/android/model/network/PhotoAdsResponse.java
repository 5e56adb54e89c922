/*
 * An ads response holding lists of ads and businesses that also takes the Media type. Its Media
 * getters mostly return fixed zeros and nulls; only the business id, taken from the first
 * business, and the AD media type carry data.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.BusinessLocalAd;
import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoAdsResponse extends _PhotoAdsResponse implements Media {

    public static final JsonParser.DualCreator<PhotoAdsResponse> CREATOR = new JsonParser.DualCreator<PhotoAdsResponse>() {
        @Override
        public PhotoAdsResponse createFromParcel(Parcel source) {
            PhotoAdsResponse modelObject = new PhotoAdsResponse();
            modelObject.readFromParcel(source);
            return modelObject;
        }

        @Override
        public PhotoAdsResponse parse(JSONObject json) throws JSONException {
            PhotoAdsResponse modelObject = new PhotoAdsResponse();
            modelObject.readFromJson(json);
            return modelObject;
        }

        @Override
        public PhotoAdsResponse[] newArray(int size) {
            return new PhotoAdsResponse[size];
        }
    };

    /**
     * Size, id, URLs, date, passport, feedback, caption and user id have no backing data here, so
     * callers get 0 or null for each of them.
     */
    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() { return 0; }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public String getThumbnailUrl() { return null; }

    @Override
    public Date getTimeCreated() {
        return null;
    }

    @Override
    public Passport getUserPassport() { return null; }

    @Override
    public Feedback getFeedback() {
        return null;
    }

    @Override
    public String getCaption() { return null; }

    @Override
    public String getUserId() { return null; }

    @Override
    public String getBusinessId() {
        return getFirstBusiness().getId();
    }

    @Override
    public boolean isMediaType(MediaType mediaType) {
        // Matches only MediaType.AD, so a check for any other kind returns false.
        return mediaType == MediaType.AD;
    }

    /**
     * Returns null for an empty list rather than throwing.
     */
    public BusinessLocalAd getFirstAd() {
        return ads.size() > 0 ? ads.get(0) : null;
    }

    /**
     * Returns null when businesses is empty.
     */
    public YelpBusiness getFirstBusiness() {
        return businesses.size() > 0 ? businesses.get(0) : null;
    }
}
