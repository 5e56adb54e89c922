/*
 * Response model for starting SMS verification that carries the expected code length. It is read
 * from JSON or a Parcel by its DualCreator, which fills an empty instance through the inherited
 * populate methods.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ClaimVerificationSmsStartResponse extends _ClaimVerificationSmsStartResponse {
    public static final JsonParser.DualCreator<ClaimVerificationSmsStartResponse> CREATOR = new JsonParser.DualCreator<ClaimVerificationSmsStartResponse>() {
        @Override
        public ClaimVerificationSmsStartResponse createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public ClaimVerificationSmsStartResponse[] newArray(int size) {
            return newTypedArray(size);
        }

        @Override
        public ClaimVerificationSmsStartResponse parse(JSONObject object) throws JSONException {
            return readFromJson(object);
        }

        public ClaimVerificationSmsStartResponse[] newTypedArray(int size) {
            return new ClaimVerificationSmsStartResponse[size];
        }

        // parse delegates here; a fresh instance is made on each call and filled by
        // populateFromJson, whose JSONException propagates unchanged.
        public ClaimVerificationSmsStartResponse readFromJson(JSONObject object) throws JSONException {
            ClaimVerificationSmsStartResponse claimVerificationSmsStartResponse = new ClaimVerificationSmsStartResponse();
            claimVerificationSmsStartResponse.populateFromJson(object);
            return claimVerificationSmsStartResponse;
        }

        public ClaimVerificationSmsStartResponse readFromParcel(Parcel source) {
            ClaimVerificationSmsStartResponse claimVerificationSmsStartResponse = new ClaimVerificationSmsStartResponse();
            claimVerificationSmsStartResponse.populateFromParcel(source);
            return claimVerificationSmsStartResponse;
        }
    };

    /**
     * The length arrives as a String, not a number, so callers needing an int must parse it
     * themselves and handle NumberFormatException on non-numeric text.
     */
    public ClaimVerificationSmsStartResponse(String verificationCodeLength) {
        super(verificationCodeLength);
    }

    /**
     * Left private, so unfilled instances are created only inside CREATOR.
     */
    private ClaimVerificationSmsStartResponse() {
    }
}
