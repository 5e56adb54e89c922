/*
 * Subclass of PhotoAdsResponse that can be built from an existing response or read from JSON or a
 * Parcel. Its copy constructor takes over only the businesses and ads lists, and its CREATOR
 * builds clones instead of plain responses.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copy of a PhotoAdsResponse that shares its businesses and ads.
 */
public class PhotoAdsResponseClone extends PhotoAdsResponse {

    public PhotoAdsResponseClone() {
        //Intentionally empty
    }

    /**
     * Only the two list references are carried over, so changes to either list show up in both
     * objects. Every other inherited field keeps its default.
     */
    public PhotoAdsResponseClone(PhotoAdsResponse response) {
        this.businesses = response.businesses;
        this.ads = response.ads;
    }

    /**
     * Uses the no-argument constructor and then the inherited read methods, so the object it
     * returns is a PhotoAdsResponseClone that owns its own lists.
     */
    public static final JsonParcelCreator<PhotoAdsResponseClone> CREATOR = new JsonParcelCreator<PhotoAdsResponseClone>() {
        public PhotoAdsResponseClone[] createArray(int size) {
            return new PhotoAdsResponseClone[size];
        }

        public PhotoAdsResponseClone createClone(Parcel in) {
            PhotoAdsResponseClone obj = new PhotoAdsResponseClone();
            obj.readFromParcel(in);
            return obj;
        }

        public PhotoAdsResponseClone createFromParcel(Parcel source) {
            return createClone(source);
        }

        public PhotoAdsResponseClone[] newArray(int size) {
            return createArray(size);
        }

        public PhotoAdsResponseClone createClone(JSONObject json) throws JSONException {
            PhotoAdsResponseClone obj = new PhotoAdsResponseClone();
            obj.readFromJson(json);
            return obj;
        }

        public PhotoAdsResponseClone parse(JSONObject json) throws JSONException {
            return createClone(json);
        }
    };
}
