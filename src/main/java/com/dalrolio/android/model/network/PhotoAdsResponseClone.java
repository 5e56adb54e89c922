/*
 * A PhotoAdsResponse subtype with its own creator, so parcel and JSON reads yield this type, and a
 * constructor that takes over another response's ads and businesses.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.JsonParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoAdsResponseClone extends PhotoAdsResponse {

    public static final JsonParcelCreator<PhotoAdsResponseClone> CREATOR = new JsonParcelCreator<PhotoAdsResponseClone>() {
        @Override
        public PhotoAdsResponseClone createFromParcel(Parcel source) {
            PhotoAdsResponseClone modelObject = new PhotoAdsResponseClone();
            modelObject.readFromParcel(source);
            return modelObject;
        }

        @Override
        public PhotoAdsResponseClone parse(JSONObject json) throws JSONException {
            PhotoAdsResponseClone modelObject = new PhotoAdsResponseClone();
            modelObject.readFromJson(json);
            return modelObject;
        }

        @Override
        public PhotoAdsResponseClone[] newArray(int size) {
            return new PhotoAdsResponseClone[size];
        }
    };

    public PhotoAdsResponseClone() {
        super();
    }

    /**
     * Assigns the same list references, so both objects share one ads list and one businesses
     * list, and changes made through either show in the other.
     */
    public PhotoAdsResponseClone(PhotoAdsResponse response) {
        businesses = response.businesses;
        ads = response.ads;
    }
}
