/*
 * Rebuilds a RewardsEnrollResponse from a Parcel or a JSONObject, and exposes a success flag and a
 * message by returning the inherited values. Both creator paths make an empty object first and let
 * the inherited read method populate it.
 */
package com.dalrolio.android.model.network.v1;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsEnrollResponse extends _RewardsEnrollResponse {

    /**
     * createFromParcel, newArray and parse only forward to the typed helpers below.
     */
    public static final JsonParser.DualCreator<RewardsEnrollResponse> CREATOR = new JsonParser.DualCreator<RewardsEnrollResponse>() {
        @Override
        public RewardsEnrollResponse createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public RewardsEnrollResponse[] newArray(int size) {
            return newTypedArray(size);
        }

        @Override
        public RewardsEnrollResponse parse(JSONObject json) throws JSONException {
            return fromJson(json);
        }

        public RewardsEnrollResponse[] newTypedArray(int size) {
            return new RewardsEnrollResponse[size];
        }

        public RewardsEnrollResponse fromParcel(Parcel source) {
            RewardsEnrollResponse object = new RewardsEnrollResponse();
            object.readFromParcel(source);
            return object;
        }

        // If readFromJson throws JSONException, the caller of parse gets the exception rather than
        // an object.
        public RewardsEnrollResponse fromJson(JSONObject json) throws JSONException {
            RewardsEnrollResponse object = new RewardsEnrollResponse();
            object.readFromJson(json);
            return object;
        }
    };

    /**
     * Both getters return the superclass values without change.
     */
    @Override
    public boolean isSuccessful() {
        return super.isSuccessful();
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

}
