/*
 * Request body for checking on a verification call, built from a BizClaimState plus a
 * caller-supplied call reference id and written as JSON through JsonWritable. The base takes eight
 * values by position: business id, phone number, claim id, the reference id, then tracking source,
 * medium, campaign and content. CREATOR can also rebuild one from a Parcel or a JSONObject.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.appdata.webrequests.v2.JsonWritable;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessClaimVerificationCallStatusRequestBody extends _BusinessClaimVerificationCallStatusRequestBody implements JsonWritable {
    /**
     * Builds an empty instance with the private constructor and then fills it with the inherited
     * load method for the input kind.
     */
    public static final JsonParser.DualCreator<BusinessClaimVerificationCallStatusRequestBody> CREATOR = new JsonParser.DualCreator<BusinessClaimVerificationCallStatusRequestBody>() {
        @Override
        public BusinessClaimVerificationCallStatusRequestBody createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public BusinessClaimVerificationCallStatusRequestBody[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public BusinessClaimVerificationCallStatusRequestBody parse(JSONObject in) throws JSONException {
            return parseJson(in);
        }

        public BusinessClaimVerificationCallStatusRequestBody parseJson(JSONObject in) throws JSONException {
            BusinessClaimVerificationCallStatusRequestBody out = new BusinessClaimVerificationCallStatusRequestBody();
            out.loadFromJson(in);
            return out;
        }

        public BusinessClaimVerificationCallStatusRequestBody readFromParcel(android.os.Parcel in) {
            BusinessClaimVerificationCallStatusRequestBody out = new BusinessClaimVerificationCallStatusRequestBody();
            out.loadFromParcel(in);
            return out;
        }

        public BusinessClaimVerificationCallStatusRequestBody[] createArray(int size) {
            return new BusinessClaimVerificationCallStatusRequestBody[size];
        }
    };

    /**
     * The reference id is not held in the state, so the caller passes it in on each status
     * request. All values pass through without null checks, so a null phone or id is stored as
     * null, and the argument order must match the base's parameters.
     */
    public BusinessClaimVerificationCallStatusRequestBody(BizClaimState state, String callReferenceId) {
        super(state.getBusinessId(), state.getPhoneNumber(), state.getClaimId(), callReferenceId, state.getTrackingSource(), state.getTrackingMedium(), state.getTrackingCampaign(), state.getTrackingContent());
    }

    /**
     * Used only by the creator; other callers must provide a state and a reference id.
     */
    private BusinessClaimVerificationCallStatusRequestBody() {}
}
