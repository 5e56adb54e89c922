/*
 * Response model listing the available verification methods as a string array, plus a flag for
 * whether a PIN exists. It is rebuilt from JSON through parse or from a Parcel through
 * createFromParcel, both by way of the private empty constructor and an inherited populate step.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ClaimVerificationResponse extends _ClaimVerificationResponse {
    public static final JsonParser.DualCreator<ClaimVerificationResponse> CREATOR = new JsonParser.DualCreator<ClaimVerificationResponse>() {
        @Override
        public ClaimVerificationResponse createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public ClaimVerificationResponse[] newArray(int size) {
            return newTypedArray(size);
        }

        @Override
        public ClaimVerificationResponse parse(JSONObject object) throws JSONException {
            return readFromJson(object);
        }

        public ClaimVerificationResponse[] newTypedArray(int size) {
            return new ClaimVerificationResponse[size];
        }

        public ClaimVerificationResponse readFromJson(JSONObject object) throws JSONException {
            ClaimVerificationResponse claimInfoResponse = new ClaimVerificationResponse();
            claimInfoResponse.populateFromJson(object);
            return claimInfoResponse;
        }

        // The Parcel path mirrors the JSON path: an empty instance is made first, then
        // populateFromParcel reads the fields from the source.
        public ClaimVerificationResponse readFromParcel(Parcel source) {
            ClaimVerificationResponse claimInfoResponse = new ClaimVerificationResponse();
            claimInfoResponse.populateFromParcel(source);
            return claimInfoResponse;
        }
    };

    /**
     * The methods array and the flag pass unchanged to the inherited constructor; an empty array
     * is accepted here just as a full one is.
     */
    public ClaimVerificationResponse(String[] verificationMethods, boolean hasYelpPin) {
        super(verificationMethods, hasYelpPin);
    }

    private ClaimVerificationResponse() {
    }
}
