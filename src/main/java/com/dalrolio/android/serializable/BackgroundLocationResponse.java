/*
 * Holds a background-location response that can be parsed from a JSON object or restored from a
 * Parcel through a single CREATOR.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundLocationResponse extends _BackgroundLocationResponse {

    /**
     * Every factory method returns a new instance. parse fills it from JSON and lets JSONException
     * escape, while createFromParcel reads the parcel in the order it was written.
     */
    public static final JsonParser.DualCreator<BackgroundLocationResponse> CREATOR = new JsonParser.DualCreator<BackgroundLocationResponse>() {
        @Override
        public BackgroundLocationResponse parse(JSONObject in) throws JSONException {
            BackgroundLocationResponse out = new BackgroundLocationResponse();
            out.readFromJson(in);
            return out;
        }

        @Override
        public BackgroundLocationResponse createFromParcel(Parcel in) {
            BackgroundLocationResponse out = new BackgroundLocationResponse();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public BackgroundLocationResponse[] newArray(int size) {
            return new BackgroundLocationResponse[size];
        }
    };
}
