/*
 * Response model holding one verified flag for a verification call. It is read from JSON or a
 * Parcel by its DualCreator, which sends each source through an empty instance and the inherited
 * populate method.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ClaimVerificationCallStatusResponse extends _ClaimVerificationCallStatusResponse {
    public static final JsonParser.DualCreator<ClaimVerificationCallStatusResponse> CREATOR = new JsonParser.DualCreator<ClaimVerificationCallStatusResponse>() {
        @Override
        public ClaimVerificationCallStatusResponse createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public ClaimVerificationCallStatusResponse[] newArray(int size) {
            // Delegates to newTypedArray so the array has the concrete element type rather than a
            // generic one.
            return newTypedArray(size);
        }

        @Override
        public ClaimVerificationCallStatusResponse parse(JSONObject object) throws JSONException {
            return readFromJson(object);
        }

        public ClaimVerificationCallStatusResponse[] newTypedArray(int size) {
            return new ClaimVerificationCallStatusResponse[size];
        }

        // Each call returns a new object, so parsing the same status JSON twice gives two distinct
        // instances rather than a shared one.
        public ClaimVerificationCallStatusResponse readFromJson(JSONObject object) throws JSONException {
            ClaimVerificationCallStatusResponse claimInfoResponse = new ClaimVerificationCallStatusResponse();
            claimInfoResponse.populateFromJson(object);
            return claimInfoResponse;
        }

        public ClaimVerificationCallStatusResponse readFromParcel(Parcel source) {
            ClaimVerificationCallStatusResponse claimInfoResponse = new ClaimVerificationCallStatusResponse();
            claimInfoResponse.populateFromParcel(source);
            return claimInfoResponse;
        }
    };

    /**
     * Builds a status directly in code with the given flag, bypassing the JSON and Parcel paths.
     */
    public ClaimVerificationCallStatusResponse(boolean isVerified) {
        super(isVerified);
    }

    private ClaimVerificationCallStatusResponse() {
    }
}
