/*
 * Rebuilds a RewardsPostCheckoutPitchResponse from a Parcel or a JSONObject. CREATOR's
 * createFromParcel, newArray and parse forward to fromParcel, newTypedArray and fromJson. These
 * construct an empty instance with the implicit constructor and hand it to the inherited
 * readFromParcel or readFromJson.
 */
package com.dalrolio.android.model.network.v1;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsPostCheckoutPitchResponse extends _RewardsPostCheckoutPitchResponse {

    /**
     * Android unparcels the type through this static field, which it finds by the name CREATOR.
     */
    public static final JsonParser.DualCreator<RewardsPostCheckoutPitchResponse> CREATOR = new JsonParser.DualCreator<RewardsPostCheckoutPitchResponse>() {
        @Override
        public RewardsPostCheckoutPitchResponse createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public RewardsPostCheckoutPitchResponse[] newArray(int size) {
            return newTypedArray(size);
        }

        @Override
        public RewardsPostCheckoutPitchResponse parse(JSONObject json) throws JSONException {
            return fromJson(json);
        }

        public RewardsPostCheckoutPitchResponse[] newTypedArray(int size) {
            return new RewardsPostCheckoutPitchResponse[size];
        }

        public RewardsPostCheckoutPitchResponse fromParcel(Parcel source) {
            RewardsPostCheckoutPitchResponse object = new RewardsPostCheckoutPitchResponse();
            object.readFromParcel(source);
            return object;
        }

        // A JSONException from reading reaches the caller of parse, and no partly read object is
        // returned.
        public RewardsPostCheckoutPitchResponse fromJson(JSONObject json) throws JSONException {
            RewardsPostCheckoutPitchResponse object = new RewardsPostCheckoutPitchResponse();
            object.readFromJson(json);
            return object;
        }
    };

}
