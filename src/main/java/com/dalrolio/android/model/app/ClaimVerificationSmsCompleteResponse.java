/*
 * Response model with a single verified flag for the end of SMS verification, which its
 * DualCreator restores from JSON or a Parcel. Each route makes an empty instance with the private
 * constructor and lets the inherited populate method set the flag. The public constructor is left
 * for building one in code.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ClaimVerificationSmsCompleteResponse extends _ClaimVerificationSmsCompleteResponse {
    public static final JsonParser.DualCreator<ClaimVerificationSmsCompleteResponse> CREATOR = new JsonParser.DualCreator<ClaimVerificationSmsCompleteResponse>() {
        @Override
        public ClaimVerificationSmsCompleteResponse createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public ClaimVerificationSmsCompleteResponse[] newArray(int size) {
            // The Parcelable framework calls newArray when reading arrays of this type; every slot
            // in the returned array starts as null.
            return newTypedArray(size);
        }

        @Override
        public ClaimVerificationSmsCompleteResponse parse(JSONObject object) throws JSONException {
            return readFromJson(object);
        }

        public ClaimVerificationSmsCompleteResponse[] newTypedArray(int size) {
            return new ClaimVerificationSmsCompleteResponse[size];
        }

        // A JSONException from populateFromJson escapes before the return, so callers never
        // receive a half-filled object from this path.
        public ClaimVerificationSmsCompleteResponse readFromJson(JSONObject object) throws JSONException {
            ClaimVerificationSmsCompleteResponse claimVerificationSmsCompleteResponse = new ClaimVerificationSmsCompleteResponse();
            claimVerificationSmsCompleteResponse.populateFromJson(object);
            return claimVerificationSmsCompleteResponse;
        }

        public ClaimVerificationSmsCompleteResponse readFromParcel(Parcel source) {
            ClaimVerificationSmsCompleteResponse claimVerificationSmsCompleteResponse = new ClaimVerificationSmsCompleteResponse();
            claimVerificationSmsCompleteResponse.populateFromParcel(source);
            return claimVerificationSmsCompleteResponse;
        }
    };

    /**
     * Stores the given verified flag through the inherited constructor, with no parsing involved.
     */
    public ClaimVerificationSmsCompleteResponse(boolean isVerified) {
        super(isVerified);
    }

    private ClaimVerificationSmsCompleteResponse() {
    }
}
