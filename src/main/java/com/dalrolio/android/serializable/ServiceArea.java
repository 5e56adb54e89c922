/*
 * Gives ServiceArea a creator that builds instances from a Parcel or from a JSON object. Each path
 * creates an empty object and fills it through the inherited readFromParcel or parseJson.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceArea extends _ServiceArea {
    public static final JsonParser.DualCreator<ServiceArea> CREATOR = new JsonParser.DualCreator<ServiceArea>() {
        @Override
        public ServiceArea createFromParcel(Parcel in) {
            ServiceArea obj = new ServiceArea();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public ServiceArea parse(JSONObject in) throws JSONException {
            ServiceArea obj = new ServiceArea();
            obj.parseJson(in);
            return obj;
        }

        // newArray allocates an array of nulls for Parcel unmarshalling.
        @Override
        public ServiceArea[] newArray(int size) {
            return new ServiceArea[size];
        }
    };
}
