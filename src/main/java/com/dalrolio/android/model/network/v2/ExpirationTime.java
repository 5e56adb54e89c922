package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * When a fulfillment expires.
 */
public class ExpirationTime extends _ExpirationTime {

    public static final JsonParser.DualCreator<ExpirationTime> CREATOR = new JsonParser.DualCreator<ExpirationTime>() {
        @Override
        public ExpirationTime createFromParcel(Parcel source) {
            ExpirationTime object = new ExpirationTime();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public ExpirationTime[] newArray(int size) {
            return new ExpirationTime[size];
        }

        @Override
        public ExpirationTime parse(JSONObject obj) throws JSONException {
            ExpirationTime object = new ExpirationTime();
            object.readFromJson(obj);
            return object;
        }
    };

}
