/*
 * Ad response parsed from JSON or a Parcel that can sit among other Media items. It reports the AD
 * media type and returns null or zero for the photo-like Media getters. Helpers expose the first
 * ad and the first business of the inherited lists, and the business id is read from that first
 * business.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;
import com.dalrolio.android.model.network.Feedback;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoAdsResponse extends _PhotoAdsResponse implements Media {

    public PhotoAdsResponse() {
    }

    /**
     * None of the photo-like Media values exist for an ad, so this getter and the others below
     * return zero or null, and callers must not depend on them.
     */
    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public String getCaption() {
        return null;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public String getComplimentableId() {
        return null;
    }

    @Override
    public String getThumbnailUrl() {
        return null;
    }

    @Override
    public Date getDate() {
        return null;
    }

    @Override
    public Passport getPassport() {
        return null;
    }

    @Override
    public Feedback getFeedback() {
        return null;
    }

    @Override
    public String getComplimentableName() {
        return null;
    }

    @Override
    public String getLink() {
        return null;
    }

    public String getBusinessId() {
        // getFirstBusiness returns null when the list is empty, so this method needs at least one
        // business before it can call getId.
        YelpBusiness business = getFirstBusiness();
        return business.getId();
    }

    @Override
    public boolean isOfType(MediaType type) {
        // Reports only the AD media type; every other type returns false.
        return type == MediaType.AD;
    }

    public BusinessLocalAd getFirstAd() {
        // Returns null when the list is empty; the list itself must not be null, because size is
        // called on it.
        return ads.size() > 0 ? ads.get(0) : null;
    }

    public YelpBusiness getFirstBusiness() {
        return businesses.size() > 0 ? businesses.get(0) : null;
    }

    /**
     * Each path creates an empty PhotoAdsResponse and then fills it through the inherited
     * readFromParcel or readFromJson. createFromParcel and parse delegate to the two overloads.
     */
    public static final JsonParser.DualCreator<PhotoAdsResponse> CREATOR = new JsonParser.DualCreator<PhotoAdsResponse>() {
        public PhotoAdsResponse[] createArray(int size) {
            return new PhotoAdsResponse[size];
        }

        public PhotoAdsResponse createPhotoAdsResponse(Parcel in) {
            PhotoAdsResponse obj = new PhotoAdsResponse();
            obj.readFromParcel(in);
            return obj;
        }

        public PhotoAdsResponse createFromParcel(Parcel source) {
            return createPhotoAdsResponse(source);
        }

        public PhotoAdsResponse[] newArray(int size) {
            return createArray(size);
        }

        public PhotoAdsResponse createPhotoAdsResponse(JSONObject json) throws JSONException {
            PhotoAdsResponse obj = new PhotoAdsResponse();
            obj.readFromJson(json);
            return obj;
        }

        public PhotoAdsResponse parse(JSONObject json) throws JSONException {
            return createPhotoAdsResponse(json);
        }
    };
}
