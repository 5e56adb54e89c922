/*
 * Builds the request body for a business claim verification call and can also rebuild one from
 * JSON or a Parcel. The public constructor copies seven values out of a BizClaimState into the
 * generated superclass. The CREATOR paths start instead from the private empty constructor and
 * then fill the fields through readFromJson or readFromParcel.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.appdata.webrequests.v2.JsonWritable;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONObject;

/**
 * The request body to be used for business claim verification requests.
 */
public class BusinessClaimVerificationRequestBody extends _BusinessClaimVerificationRequestBody implements JsonWritable {

    /**
     * CREATOR is the static field name Android looks up to rebuild Parcelable objects. Each method
     * here makes a fresh empty instance and populates it before returning it.
     */
    public static final JsonParser.DualCreator<BusinessClaimVerificationRequestBody> CREATOR =
            new JsonParser.DualCreator<BusinessClaimVerificationRequestBody>() {

        @Override
        public BusinessClaimVerificationRequestBody parse(JSONObject in)
                throws org.json.JSONException {
            BusinessClaimVerificationRequestBody object = new BusinessClaimVerificationRequestBody();
            object.readFromJson(in);
            return object;
        }

        @Override
        public BusinessClaimVerificationRequestBody createFromParcel(Parcel in) {
            BusinessClaimVerificationRequestBody object = new
                    BusinessClaimVerificationRequestBody();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public BusinessClaimVerificationRequestBody[] newArray(int size) {
            return new BusinessClaimVerificationRequestBody[size];
        }
    };

    /**
     * Reads each getter once, in the order the superclass constructor expects: business id, claim
     * id, verification method, first name, last name, email and phone. A null claimState throws
     * NullPointerException.
     */
    public BusinessClaimVerificationRequestBody(BizClaimState claimState) {
        super(claimState.getBusinessId(), claimState.getClaimId(),claimState.getVerificationMethod(),
                claimState.getFirstName(), claimState.getLastName(),
                claimState.getEmail(), claimState.getPhoneNumber());
    }

    /**
     * Private so that outside code goes through the claim-state constructor; only CREATOR builds
     * an empty instance to fill.
     */
    private BusinessClaimVerificationRequestBody() {}
}
