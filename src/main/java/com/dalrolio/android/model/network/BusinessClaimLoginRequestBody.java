/*
 * Login request body assembled from the claim state plus an access token supplied by the caller,
 * and written as JSON through JsonWritable. The base receives eight values in this order: business
 * id, claim id, email, the token, then tracking source, medium, campaign and content. CREATOR can
 * also rebuild one from a Parcel or from JSON.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.appdata.webrequests.v2.JsonWritable;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessClaimLoginRequestBody extends _BusinessClaimLoginRequestBody implements JsonWritable {
    /**
     * Reaches the private no-argument constructor from inside the class, then fills the new object
     * with loadFromJson or loadFromParcel.
     */
    public static final JsonParser.DualCreator<BusinessClaimLoginRequestBody> CREATOR = new JsonParser.DualCreator<BusinessClaimLoginRequestBody>() {
        @Override
        public BusinessClaimLoginRequestBody createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public BusinessClaimLoginRequestBody[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public BusinessClaimLoginRequestBody parse(JSONObject in) throws JSONException {
            return parseJson(in);
        }

        public BusinessClaimLoginRequestBody parseJson(JSONObject in) throws JSONException {
            BusinessClaimLoginRequestBody out = new BusinessClaimLoginRequestBody();
            out.loadFromJson(in);
            return out;
        }

        public BusinessClaimLoginRequestBody readFromParcel(android.os.Parcel in) {
            BusinessClaimLoginRequestBody out = new BusinessClaimLoginRequestBody();
            out.loadFromParcel(in);
            return out;
        }

        public BusinessClaimLoginRequestBody[] createArray(int size) {
            return new BusinessClaimLoginRequestBody[size];
        }
    };

    /**
     * The token is not read from the state, so the caller must supply it on each build. All values
     * pass through without null replacement, so a null email from the state reaches the base as
     * null.
     */
    public BusinessClaimLoginRequestBody(BizClaimState state, String accessToken) {
        super(state.getBusinessId(), state.getClaimId(), state.getEmail(), accessToken, state.getTrackingSource(), state.getTrackingMedium(), state.getTrackingCampaign(), state.getTrackingContent());
    }

    /**
     * Exists only for the creator; outside code must go through the state-based constructor.
     */
    private BusinessClaimLoginRequestBody() {}
}
