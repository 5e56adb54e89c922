/*
 * Holds a verification response whose fields live in the generated superclass. It adds only a
 * CREATOR, which turns a JSONObject or a Parcel into a new instance by calling the no-argument
 * constructor and then the matching read method.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONObject;

public class BusinessClaimVerificationResponse extends _BusinessClaimVerificationResponse {

    /**
     * No constructor is declared, so parse and createFromParcel use the implicit public
     * no-argument constructor.
     */
    public static final JsonParser.DualCreator<BusinessClaimVerificationResponse> CREATOR =
            new JsonParser.DualCreator<BusinessClaimVerificationResponse>() {

        @Override
        public BusinessClaimVerificationResponse parse(JSONObject in) throws org.json.JSONException {
            BusinessClaimVerificationResponse object = new BusinessClaimVerificationResponse();
            object.readFromJson(in);
            return object;
        }

        @Override
        public BusinessClaimVerificationResponse createFromParcel(Parcel in) {
            BusinessClaimVerificationResponse object = new BusinessClaimVerificationResponse();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public BusinessClaimVerificationResponse[] newArray(int size) {
            return new BusinessClaimVerificationResponse[size];
        }
    };

}
