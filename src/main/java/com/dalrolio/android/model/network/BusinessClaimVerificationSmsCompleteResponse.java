/*
 * Holds the result of completing SMS claim verification, with its fields in the generated
 * superclass. It adds a CREATOR that restores an instance from a JSONObject or a Parcel by
 * building an empty object and then calling the matching read method.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONObject;

public class BusinessClaimVerificationSmsCompleteResponse extends _BusinessClaimVerificationSmsCompleteResponse {

    /**
     * Both factory methods depend on the private constructor below, which is reachable because
     * this anonymous class is nested in the same top-level class.
     */
    public static final JsonParser.DualCreator<BusinessClaimVerificationSmsCompleteResponse> CREATOR =
            new JsonParser.DualCreator<BusinessClaimVerificationSmsCompleteResponse>() {

        @Override
        public BusinessClaimVerificationSmsCompleteResponse parse(JSONObject in)
                throws org.json.JSONException {
            BusinessClaimVerificationSmsCompleteResponse object = new
                    BusinessClaimVerificationSmsCompleteResponse();
            object.readFromJson(in);
            return object;
        }

        @Override
        public BusinessClaimVerificationSmsCompleteResponse createFromParcel(Parcel in) {
            BusinessClaimVerificationSmsCompleteResponse object = new
                    BusinessClaimVerificationSmsCompleteResponse();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public BusinessClaimVerificationSmsCompleteResponse[] newArray(int size) {
            return new BusinessClaimVerificationSmsCompleteResponse[size];
        }
    };

    /**
     * Private, so instances come only from CREATOR and are always filled from JSON or a Parcel.
     */
    private BusinessClaimVerificationSmsCompleteResponse() {}
}
