/*
 * Response model with an image URL, a business name, suggested phone numbers and a claimable flag.
 * It is read from JSON through parse or from a Parcel through createFromParcel; each route fills
 * an empty instance with an inherited populate method.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ClaimSignUpResponse extends _ClaimSignUpResponse {
    public static final JsonParser.DualCreator<ClaimSignUpResponse> CREATOR = new JsonParser.DualCreator<ClaimSignUpResponse>() {
        @Override
        public ClaimSignUpResponse createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public ClaimSignUpResponse[] newArray(int size) {
            return newTypedArray(size);
        }

        @Override
        public ClaimSignUpResponse parse(JSONObject object) throws JSONException {
            return readFromJson(object);
        }

        public ClaimSignUpResponse[] newTypedArray(int size) {
            return new ClaimSignUpResponse[size];
        }

        // These helpers are public, so code holding CREATOR can call them directly; each call
        // builds a fresh instance.
        public ClaimSignUpResponse readFromJson(JSONObject object) throws JSONException {
            ClaimSignUpResponse claimSignUpResponse = new ClaimSignUpResponse();
            claimSignUpResponse.populateFromJson(object);
            return claimSignUpResponse;
        }

        public ClaimSignUpResponse readFromParcel(Parcel source) {
            ClaimSignUpResponse claimSignUpResponse = new ClaimSignUpResponse();
            claimSignUpResponse.populateFromParcel(source);
            return claimSignUpResponse;
        }
    };

    private ClaimSignUpResponse() {
    }

    /**
     * Sets all four values at once, whereas the private constructor leaves them unset for the
     * populate methods to fill.
     */
    public ClaimSignUpResponse(String imageUrl, String businessName, String[] suggestedPhoneNumbers, boolean isClaimable) {
        super(imageUrl, businessName, suggestedPhoneNumbers, isClaimable);
    }
}
