/*
 * A response model built from JSON or from a Parcel through its DualCreator CREATOR. Each path
 * creates an empty instance, and the inherited readFromJson or readFromParcel fills it before it
 * is returned.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User selectable geolocation
 */
public class DisambiguateAddressResponse extends _DisambiguateAddressResponse {
    public static final JsonParser.DualCreator<DisambiguateAddressResponse> CREATOR = new JsonParser.DualCreator<DisambiguateAddressResponse>() {
        @Override
        public DisambiguateAddressResponse parse(JSONObject json) throws JSONException {
            // The class declares no constructor, so this is the implicit public no-arg one.
            DisambiguateAddressResponse response = new DisambiguateAddressResponse();
            response.readFromJson(json);
            return response;
        }

        @Override
        public DisambiguateAddressResponse[] newArray(int size) {
            return new DisambiguateAddressResponse[size];
        }

        @Override
        public DisambiguateAddressResponse createFromParcel(Parcel in) {
            DisambiguateAddressResponse response = new DisambiguateAddressResponse();
            response.readFromParcel(in);
            return response;
        }
    };

}
