/*
 * Builds the request body that completes an SMS claim verification, combining BizClaimState values
 * with the code the user entered and a version number. Outside code creates it from a claim state.
 * The CREATOR instead restores one from JSON or a Parcel by filling an empty instance built with
 * the private constructor.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.appdata.webrequests.v2.JsonWritable;
import com.dalrolio.android.model.app.BizClaimState;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONObject;

public class BusinessClaimVerificationSmsCompleteRequestBody extends _BusinessClaimVerificationSmsCompleteRequestBody implements JsonWritable {

    /**
     * Each method returns a new instance, filled by readFromJson or readFromParcel after the empty
     * constructor runs, or an array of the requested size with null slots.
     */
    public static final JsonParser.DualCreator<BusinessClaimVerificationSmsCompleteRequestBody> CREATOR =
            new JsonParser.DualCreator<BusinessClaimVerificationSmsCompleteRequestBody>() {

        @Override
        public BusinessClaimVerificationSmsCompleteRequestBody parse(JSONObject in)
                throws org.json.JSONException {
            BusinessClaimVerificationSmsCompleteRequestBody object = new
                    BusinessClaimVerificationSmsCompleteRequestBody();
            object.readFromJson(in);
            return object;
        }

        @Override
        public BusinessClaimVerificationSmsCompleteRequestBody createFromParcel(Parcel in) {
            BusinessClaimVerificationSmsCompleteRequestBody object = new
                    BusinessClaimVerificationSmsCompleteRequestBody();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public BusinessClaimVerificationSmsCompleteRequestBody[] newArray(int size) {
            return new BusinessClaimVerificationSmsCompleteRequestBody[size];
        }
    };

    /**
     * smsCode goes fourth, between verification method and first name, and version goes last after
     * the phone number. Because most of these arguments are Strings, a swapped order would still
     * compile but put values in the wrong fields. version is passed through with no range check.
     */
    public BusinessClaimVerificationSmsCompleteRequestBody(BizClaimState claimState, String smsCode, int version) {
        super(claimState.getBusinessId(), claimState.getClaimId(), claimState.getVerificationMethod(), smsCode,
                claimState.getFirstName(), claimState.getLastName(),
                claimState.getEmail(), claimState.getPhoneNumber(),
                version);
    }

    /**
     * Private, so an empty instance exists only inside CREATOR while it is being filled.
     */
    private BusinessClaimVerificationSmsCompleteRequestBody() {}

}
