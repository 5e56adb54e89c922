/*
 * Discover response that adds only a CREATOR to the _DiscoverResponse base; both the Parcel and
 * JSON routes build a blank instance and let the base class's readFromParcel or readFromJson fill
 * it.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverResponse extends _DiscoverResponse {
    /**
     * Kept public, static and named CREATOR because Android's Parcelable lookup finds it that way;
     * parse forwards to fromJson for JSON callers.
     */
    public static final JsonParser.DualCreator<DiscoverResponse> CREATOR = new JsonParser.DualCreator<DiscoverResponse>() {
        @Override
        public DiscoverResponse createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        @Override
        public DiscoverResponse[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public DiscoverResponse parse(JSONObject jsonObject) throws JSONException {
            return fromJson(jsonObject);
        }

        public DiscoverResponse[] createArray(int size) {
            return new DiscoverResponse[size];
        }

        public DiscoverResponse fromParcel(Parcel in) {
            DiscoverResponse response = new DiscoverResponse();
            response.readFromParcel(in);
            return response;
        }

        public DiscoverResponse fromJson(JSONObject jsonObject) throws JSONException {
            DiscoverResponse response = new DiscoverResponse();
            response.readFromJson(jsonObject);
            return response;
        }
    };
}
