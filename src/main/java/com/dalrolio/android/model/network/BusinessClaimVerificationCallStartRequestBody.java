/*
 * Request body for starting a verification call, built from a BizClaimState and written as JSON
 * through JsonWritable. The base takes seven values by position: business id, phone number, claim
 * id, then tracking source, medium, campaign and content. CREATOR can also rebuild one from a
 * Parcel or a JSONObject through a private empty constructor and the inherited load methods.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.appdata.webrequests.v2.JsonWritable;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessClaimVerificationCallStartRequestBody extends _BusinessClaimVerificationCallStartRequestBody implements JsonWritable {
    /**
     * The helpers create an empty instance with the private constructor and let the inherited
     * loadFromJson or loadFromParcel fill it.
     */
    public static final JsonParser.DualCreator<BusinessClaimVerificationCallStartRequestBody> CREATOR = new JsonParser.DualCreator<BusinessClaimVerificationCallStartRequestBody>() {
        @Override
        public BusinessClaimVerificationCallStartRequestBody createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public BusinessClaimVerificationCallStartRequestBody[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public BusinessClaimVerificationCallStartRequestBody parse(JSONObject in) throws JSONException {
            return parseJson(in);
        }

        public BusinessClaimVerificationCallStartRequestBody parseJson(JSONObject in) throws JSONException {
            BusinessClaimVerificationCallStartRequestBody out = new BusinessClaimVerificationCallStartRequestBody();
            out.loadFromJson(in);
            return out;
        }

        public BusinessClaimVerificationCallStartRequestBody readFromParcel(android.os.Parcel in) {
            BusinessClaimVerificationCallStartRequestBody out = new BusinessClaimVerificationCallStartRequestBody();
            out.loadFromParcel(in);
            return out;
        }

        public BusinessClaimVerificationCallStartRequestBody[] createArray(int size) {
            return new BusinessClaimVerificationCallStartRequestBody[size];
        }
    };

    /**
     * Unlike BusinessClaimInfoRequest, the phone number is not replaced with "" when it is null,
     * so a null phone from the state reaches the base as null. The argument order must match the
     * base's positional parameters.
     */
    public BusinessClaimVerificationCallStartRequestBody(BizClaimState state) {
        super(state.getBusinessId(), state.getPhoneNumber(), state.getClaimId(), state.getTrackingSource(), state.getTrackingMedium(), state.getTrackingCampaign(), state.getTrackingContent());
    }

    /**
     * Exists only so the creator can build an empty object before loading it.
     */
    private BusinessClaimVerificationCallStartRequestBody() {}
}
