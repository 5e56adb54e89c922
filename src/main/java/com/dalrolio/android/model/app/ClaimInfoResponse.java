/*
 * Response model with three flags, whether the business is claimable and whether call and SMS
 * verification are offered, built either from JSON or from a Parcel. Its DualCreator routes parse
 * to readFromJson and createFromParcel to readFromParcel. Both paths start from the private empty
 * constructor before the inherited populate method fills the fields.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ClaimInfoResponse extends _ClaimInfoResponse {
    public static final JsonParser.DualCreator<ClaimInfoResponse> CREATOR = new JsonParser.DualCreator<ClaimInfoResponse>() {
        @Override
        public ClaimInfoResponse createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public ClaimInfoResponse[] newArray(int size) {
            return newTypedArray(size);
        }

        @Override
        public ClaimInfoResponse parse(JSONObject object) throws JSONException {
            return readFromJson(object);
        }

        public ClaimInfoResponse[] newTypedArray(int size) {
            return new ClaimInfoResponse[size];
        }

        public ClaimInfoResponse readFromJson(JSONObject object) throws JSONException {
            ClaimInfoResponse claimInfoResponse = new ClaimInfoResponse();
            claimInfoResponse.populateFromJson(object);
            return claimInfoResponse;
        }

        public ClaimInfoResponse readFromParcel(Parcel source) {
            ClaimInfoResponse claimInfoResponse = new ClaimInfoResponse();
            claimInfoResponse.populateFromParcel(source);
            return claimInfoResponse;
        }
    };

    private ClaimInfoResponse() {
    }

    public ClaimInfoResponse(boolean isClaimable, boolean hasCallVerification, boolean hasSmsVerification) {
        super(isClaimable, hasCallVerification, hasSmsVerification);
    }
}
