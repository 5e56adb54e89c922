/*
 * Response model for starting a verification call, holding an account ID and a call ID, which its
 * DualCreator rebuilds from JSON or a Parcel. parse and createFromParcel each allocate through the
 * private empty constructor and then call the matching inherited populate method. A JSONException
 * therefore leaves no instance behind for the caller.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ClaimVerificationCallStartResponse extends _ClaimVerificationCallStartResponse {
    public static final JsonParser.DualCreator<ClaimVerificationCallStartResponse> CREATOR = new JsonParser.DualCreator<ClaimVerificationCallStartResponse>() {
        @Override
        public ClaimVerificationCallStartResponse createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public ClaimVerificationCallStartResponse[] newArray(int size) {
            return newTypedArray(size);
        }

        @Override
        public ClaimVerificationCallStartResponse parse(JSONObject object) throws JSONException {
            return readFromJson(object);
        }

        public ClaimVerificationCallStartResponse[] newTypedArray(int size) {
            return new ClaimVerificationCallStartResponse[size];
        }

        public ClaimVerificationCallStartResponse readFromJson(JSONObject object) throws JSONException {
            ClaimVerificationCallStartResponse claimInfoResponse = new ClaimVerificationCallStartResponse();
            claimInfoResponse.populateFromJson(object);
            return claimInfoResponse;
        }

        public ClaimVerificationCallStartResponse readFromParcel(Parcel source) {
            ClaimVerificationCallStartResponse claimInfoResponse = new ClaimVerificationCallStartResponse();
            claimInfoResponse.populateFromParcel(source);
            return claimInfoResponse;
        }
    };

    /**
     * Both IDs go to the inherited constructor in the order account, then call. Both are Strings,
     * so swapped arguments would compile but store each value in the wrong field.
     */
    public ClaimVerificationCallStartResponse(String twilioAccountId, String twilioCallId) {
        super(twilioAccountId, twilioCallId);
    }

    /**
     * Reachable only from the CREATOR helpers, which fill the fields immediately afterwards.
     */
    private ClaimVerificationCallStartResponse() {
    }
}
