/*
 * Builds the request body that starts SMS claim verification from a BizClaimState, and can also
 * restore one from JSON or a Parcel. It passes the same seven claim values as the plain
 * verification request body but to a different generated superclass. The CREATOR fills an empty
 * instance made by the private constructor.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.appdata.webrequests.v2.JsonWritable;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONObject;

public class BusinessClaimVerificationSmsStartRequestBody extends _BusinessClaimVerificationSmsStartRequestBody implements JsonWritable {

    /**
     * Creates instances from JSON or a Parcel by constructing an empty object and letting the
     * superclass read method fill it.
     */
    public static final JsonParser.DualCreator<BusinessClaimVerificationSmsStartRequestBody> CREATOR =
            new JsonParser.DualCreator<BusinessClaimVerificationSmsStartRequestBody>() {

        @Override
        public BusinessClaimVerificationSmsStartRequestBody parse(JSONObject in)
                throws org.json.JSONException {
            BusinessClaimVerificationSmsStartRequestBody object = new
                    BusinessClaimVerificationSmsStartRequestBody();
            object.readFromJson(in);
            return object;
        }

        @Override
        public BusinessClaimVerificationSmsStartRequestBody createFromParcel(Parcel in) {
            BusinessClaimVerificationSmsStartRequestBody object = new
                    BusinessClaimVerificationSmsStartRequestBody();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public BusinessClaimVerificationSmsStartRequestBody[] newArray(int size) {
            return new BusinessClaimVerificationSmsStartRequestBody[size];
        }
    };

    /**
     * Copies business id, claim id, verification method, first name, last name, email and phone
     * from claimState, in this order. The order must match the superclass parameter list. A null
     * claimState throws NullPointerException.
     */
    public BusinessClaimVerificationSmsStartRequestBody(BizClaimState claimState) {
        super(claimState.getBusinessId(), claimState.getClaimId(), claimState.getVerificationMethod(),claimState.getFirstName(), claimState.getLastName(),
                claimState.getEmail(), claimState.getPhoneNumber());
    }

    /**
     * Private so that callers must supply a claim state; only CREATOR uses it.
     */
    private BusinessClaimVerificationSmsStartRequestBody() {}
}
