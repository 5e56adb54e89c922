/*
 * Response model holding a single access token string. It is built from JSON through parse or from
 * a Parcel through createFromParcel; each path makes an empty instance and lets the inherited
 * populate method fill in the token.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ClaimStartResponse extends _ClaimStartResponse {
    public static final JsonParser.DualCreator<ClaimStartResponse> CREATOR = new JsonParser.DualCreator<ClaimStartResponse>() {
        @Override
        public ClaimStartResponse createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public ClaimStartResponse[] newArray(int size) {
            return newTypedArray(size);
        }

        @Override
        public ClaimStartResponse parse(JSONObject object) throws JSONException {
            return readFromJson(object);
        }

        public ClaimStartResponse[] newTypedArray(int size) {
            return new ClaimStartResponse[size];
        }

        public ClaimStartResponse readFromJson(JSONObject object) throws JSONException {
            ClaimStartResponse claimInfoResponse = new ClaimStartResponse();
            claimInfoResponse.populateFromJson(object);
            return claimInfoResponse;
        }

        public ClaimStartResponse readFromParcel(Parcel source) {
            ClaimStartResponse claimInfoResponse = new ClaimStartResponse();
            claimInfoResponse.populateFromParcel(source);
            return claimInfoResponse;
        }
    };

    /**
     * The token string is handed to the inherited constructor unchanged; nothing here checks it
     * for null or emptiness.
     */
    public ClaimStartResponse(String yelpAccessToken) {
        super(yelpAccessToken);
    }

    /**
     * Private, so only the CREATOR helpers make instances with unset fields, and they fill those
     * fields right away.
     */
    private ClaimStartResponse() {
    }
}
