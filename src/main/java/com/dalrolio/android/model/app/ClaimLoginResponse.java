/*
 * Response model carrying an image URL, a business name and an array of suggested phone numbers,
 * restorable from JSON or a Parcel. Both routes in CREATOR create an empty instance through the
 * private constructor and hand it to the inherited populateFromJson or populateFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ClaimLoginResponse extends _ClaimLoginResponse {
    public static final JsonParser.DualCreator<ClaimLoginResponse> CREATOR = new JsonParser.DualCreator<ClaimLoginResponse>() {
        @Override
        public ClaimLoginResponse createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public ClaimLoginResponse[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcelable contract
            // expects before it fills the elements one by one.
            return newTypedArray(size);
        }

        @Override
        public ClaimLoginResponse parse(JSONObject object) throws JSONException {
            return readFromJson(object);
        }

        public ClaimLoginResponse[] newTypedArray(int size) {
            return new ClaimLoginResponse[size];
        }

        public ClaimLoginResponse readFromJson(JSONObject object) throws JSONException {
            ClaimLoginResponse claimLoginResponse = new ClaimLoginResponse();
            claimLoginResponse.populateFromJson(object);
            return claimLoginResponse;
        }

        public ClaimLoginResponse readFromParcel(Parcel source) {
            ClaimLoginResponse claimLoginResponse = new ClaimLoginResponse();
            claimLoginResponse.populateFromParcel(source);
            return claimLoginResponse;
        }
    };

    private ClaimLoginResponse() {
    }

    /**
     * Used when building a response in code rather than parsing one; no argument is checked here.
     */
    public ClaimLoginResponse(String imageUrl, String businessName, String[] suggestedPhoneNumbers) {
        super(imageUrl, businessName, suggestedPhoneNumbers);
    }
}
