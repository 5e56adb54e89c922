/*
 * Configuration model that passes an offset and a limit to its superclass and can also be built
 * from a Parcel or from JSON.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoAdsConfig extends _PhotoAdsConfig {

    public static final JsonParser.DualCreator<PhotoAdsConfig> CREATOR = new JsonParser.DualCreator<PhotoAdsConfig>() {
        @Override
        public PhotoAdsConfig createFromParcel(Parcel source) {
            PhotoAdsConfig modelObject = new PhotoAdsConfig();
            modelObject.readFromParcel(source);
            return modelObject;
        }

        @Override
        public PhotoAdsConfig parse(JSONObject json) throws JSONException {
            PhotoAdsConfig modelObject = new PhotoAdsConfig();
            modelObject.readFromJson(json);
            return modelObject;
        }

        @Override
        public PhotoAdsConfig[] newArray(int size) {
            return new PhotoAdsConfig[size];
        }
    };

    /**
     * This public no-argument form is what CREATOR uses before a reader fills the fields.
     */
    public PhotoAdsConfig() {
        super();
    }

    /**
     * Both values go straight to the superclass constructor; no range checks are made here.
     */
    public PhotoAdsConfig(int offset, int limit) {
        super(offset, limit);
    }
}
