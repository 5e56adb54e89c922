/*
 * Model object restored from a Parcel or parsed from JSON through its CREATOR, each path filling a
 * new empty instance via the inherited reader methods.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessPhoto extends _BusinessPhoto {

    public static final JsonParser.DualCreator<BusinessPhoto> CREATOR = new JsonParser.DualCreator<BusinessPhoto>() {

        @Override
        public BusinessPhoto[] newArray(int size) {
            return new BusinessPhoto[size];
        }

        @Override
        public BusinessPhoto createFromParcel(Parcel parcel) {
            // The new instance starts empty and holds only what readFromParcel reads into it.
            BusinessPhoto object = new BusinessPhoto();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public BusinessPhoto parse(JSONObject json) throws JSONException {
            BusinessPhoto object = new BusinessPhoto();
            object.readFromJson(json);
            return object;
        }
    };
}
