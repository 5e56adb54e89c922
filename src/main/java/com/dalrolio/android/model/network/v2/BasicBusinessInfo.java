/*
 * Model object rebuilt from a Parcel or parsed from JSON by its CREATOR, which fills a new empty
 * instance through the inherited readers; setPhoto can then replace the photo reference.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicBusinessInfo extends _BasicBusinessInfo {

    /**
     * Each creator method builds a separate new instance on every call.
     */
    public static final JsonParser.DualCreator<BasicBusinessInfo> CREATOR = new JsonParser.DualCreator<BasicBusinessInfo>() {

        @Override
        public BasicBusinessInfo[] newArray(int size) {
            return new BasicBusinessInfo[size];
        }

        @Override
        public BasicBusinessInfo createFromParcel(Parcel parcel) {
            BasicBusinessInfo object = new BasicBusinessInfo();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public BasicBusinessInfo parse(JSONObject json) throws JSONException {
            BasicBusinessInfo object = new BasicBusinessInfo();
            object.readFromJson(json);
            return object;
        }
    };

    /**
     * Replaces the photo with the given reference without copying it; passing null clears it.
     */
    public void setPhoto(BusinessPhoto photo) {
        mPhoto = photo;
    }
}
