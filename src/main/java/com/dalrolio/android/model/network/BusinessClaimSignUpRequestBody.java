/*
 * Sign-up request body assembled from the claim state plus a caller-supplied access token, and
 * written as JSON through JsonWritable. The base takes ten values by position: business id, claim
 * id, email, first name, last name, the token, then tracking source, medium, campaign and content.
 * CREATOR can also rebuild one from a Parcel or a JSONObject.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.appdata.webrequests.v2.JsonWritable;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessClaimSignUpRequestBody extends _BusinessClaimSignUpRequestBody implements JsonWritable {
    /**
     * Builds through the private no-argument constructor and then fills the object from JSON or a
     * Parcel with the inherited load methods.
     */
    public static final JsonParser.DualCreator<BusinessClaimSignUpRequestBody> CREATOR = new JsonParser.DualCreator<BusinessClaimSignUpRequestBody>() {
        @Override
        public BusinessClaimSignUpRequestBody createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public BusinessClaimSignUpRequestBody[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public BusinessClaimSignUpRequestBody parse(JSONObject in) throws JSONException {
            return parseJson(in);
        }

        public BusinessClaimSignUpRequestBody parseJson(JSONObject in) throws JSONException {
            BusinessClaimSignUpRequestBody out = new BusinessClaimSignUpRequestBody();
            out.loadFromJson(in);
            return out;
        }

        public BusinessClaimSignUpRequestBody readFromParcel(android.os.Parcel in) {
            BusinessClaimSignUpRequestBody out = new BusinessClaimSignUpRequestBody();
            out.loadFromParcel(in);
            return out;
        }

        public BusinessClaimSignUpRequestBody[] createArray(int size) {
            return new BusinessClaimSignUpRequestBody[size];
        }
    };

    /**
     * Pulls the two name values from the state, in addition to email, and places the token between
     * them and the tracking values. No value is null-checked here, so null names or email are
     * passed on as null.
     */
    public BusinessClaimSignUpRequestBody(BizClaimState state, String accessToken) {
        super(state.getBusinessId(), state.getClaimId(), state.getEmail(), state.getFirstName(), state.getLastName(), accessToken, state.getTrackingSource(), state.getTrackingMedium(), state.getTrackingCampaign(), state.getTrackingContent());
    }

    /**
     * Reserved for the creator; outside code has to supply a state and a token.
     */
    private BusinessClaimSignUpRequestBody() {}
}
