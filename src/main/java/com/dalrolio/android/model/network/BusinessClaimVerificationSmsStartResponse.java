/*
 * Holds the result of starting SMS claim verification, with its fields declared in the generated
 * superclass. It contributes only a CREATOR, which restores an instance from a JSONObject or a
 * Parcel by creating an empty object and then calling readFromJson or readFromParcel.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONObject;

public class BusinessClaimVerificationSmsStartResponse extends _BusinessClaimVerificationSmsStartResponse {

    /**
     * The returned object is new on every call and is fully initialised only after the read method
     * returns.
     */
    public static final JsonParser.DualCreator<BusinessClaimVerificationSmsStartResponse> CREATOR =
            new JsonParser.DualCreator<BusinessClaimVerificationSmsStartResponse>() {

        @Override
        public BusinessClaimVerificationSmsStartResponse parse(JSONObject in)
                throws org.json.JSONException {
            BusinessClaimVerificationSmsStartResponse object = new
                    BusinessClaimVerificationSmsStartResponse();
            object.readFromJson(in);
            return object;
        }

        @Override
        public BusinessClaimVerificationSmsStartResponse createFromParcel(Parcel in) {
            BusinessClaimVerificationSmsStartResponse object = new
                    BusinessClaimVerificationSmsStartResponse();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public BusinessClaimVerificationSmsStartResponse[] newArray(int size) {
            return new BusinessClaimVerificationSmsStartResponse[size];
        }
    };

    /**
     * Private, so outside code cannot create an unfilled response.
     */
    private BusinessClaimVerificationSmsStartResponse() {}
}
