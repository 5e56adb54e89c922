/*
 * Configuration for photo ads that is built from JSON, from a Parcel through CREATOR, or directly
 * from an ads-per-page count and a refresh interval in seconds.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoAdsConfig extends _PhotoAdsConfig {

    public PhotoAdsConfig() {
    }

    /**
     * Hands both values to the superclass unchanged; nothing here checks their range.
     */
    public PhotoAdsConfig(int adsPerPageCount, int refreshIntervalSeconds) {
        super(adsPerPageCount, refreshIntervalSeconds);
    }

    /**
     * Both creation paths create an instance with the no-argument constructor and fill it through
     * the inherited readFromParcel or readFromJson. createFromParcel and parse are delegates.
     */
    public static final JsonParser.DualCreator<PhotoAdsConfig> CREATOR = new JsonParser.DualCreator<PhotoAdsConfig>() {
        public PhotoAdsConfig[] createArray(int size) {
            return new PhotoAdsConfig[size];
        }

        public PhotoAdsConfig createPhotoAdsConfig(Parcel in) {
            PhotoAdsConfig obj = new PhotoAdsConfig();
            obj.readFromParcel(in);
            return obj;
        }

        public PhotoAdsConfig createFromParcel(Parcel source) {
            return createPhotoAdsConfig(source);
        }

        public PhotoAdsConfig[] newArray(int size) {
            return createArray(size);
        }

        public PhotoAdsConfig createPhotoAdsConfig(JSONObject json) throws JSONException {
            PhotoAdsConfig obj = new PhotoAdsConfig();
            obj.readFromJson(json);
            return obj;
        }

        public PhotoAdsConfig parse(JSONObject json) throws JSONException {
            return createPhotoAdsConfig(json);
        }
    };
}
