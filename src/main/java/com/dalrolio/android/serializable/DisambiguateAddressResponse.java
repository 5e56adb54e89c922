/*
 * Response model that adds only a CREATOR to the _DisambiguateAddressResponse base, so all fields
 * and their JSON and parcel mapping live in the base class.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class DisambiguateAddressResponse extends _DisambiguateAddressResponse {

    /**
     * Android reads this public static field by name to unparcel the type; parse gives JSON
     * callers the same fromJson route.
     */
    public static final JsonParser.DualCreator<DisambiguateAddressResponse> CREATOR = new JsonParser.DualCreator<DisambiguateAddressResponse>() {
        @Override
        public DisambiguateAddressResponse createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        @Override
        public DisambiguateAddressResponse[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public DisambiguateAddressResponse parse(JSONObject jsonObject) throws JSONException {
            return fromJson(jsonObject);
        }

        public DisambiguateAddressResponse[] createArray(int size) {
            return new DisambiguateAddressResponse[size];
        }

        public DisambiguateAddressResponse fromParcel(Parcel in) {
            DisambiguateAddressResponse child = new DisambiguateAddressResponse();
            child.readFromParcel(in);
            return child;
        }

        // No key is checked first, so unlike ContinueLastOrderInfo this always returns an instance
        // or throws JSONException.
        public DisambiguateAddressResponse fromJson(JSONObject jsonObject) throws JSONException {
            DisambiguateAddressResponse child = new DisambiguateAddressResponse();
            child.readFromJson(jsonObject);
            return child;
        }
    };
}
