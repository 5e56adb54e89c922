/*
 * Response to a verification call start request; its fields and loaders sit in the
 * _BusinessClaimVerificationCallStartResponse base. The private constructor is the only one, so
 * CREATOR is how instances are made: it creates an empty object and fills it from a JSONObject or
 * from a Parcel.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessClaimVerificationCallStartResponse extends _BusinessClaimVerificationCallStartResponse {
    /**
     * All three framework callbacks forward to named helpers, so changes to construction belong in
     * parseJson, readFromParcel or createArray.
     */
    public static final JsonParser.DualCreator<BusinessClaimVerificationCallStartResponse> CREATOR = new JsonParser.DualCreator<BusinessClaimVerificationCallStartResponse>() {
        @Override
        public BusinessClaimVerificationCallStartResponse createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public BusinessClaimVerificationCallStartResponse[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public BusinessClaimVerificationCallStartResponse parse(JSONObject in) throws JSONException {
            return parseJson(in);
        }

        public BusinessClaimVerificationCallStartResponse parseJson(JSONObject in) throws JSONException {
            BusinessClaimVerificationCallStartResponse out = new BusinessClaimVerificationCallStartResponse();
            out.loadFromJson(in);
            return out;
        }

        public BusinessClaimVerificationCallStartResponse readFromParcel(android.os.Parcel in) {
            BusinessClaimVerificationCallStartResponse out = new BusinessClaimVerificationCallStartResponse();
            out.loadFromParcel(in);
            return out;
        }

        public BusinessClaimVerificationCallStartResponse[] createArray(int size) {
            return new BusinessClaimVerificationCallStartResponse[size];
        }
    };

    /**
     * Private, so outside code cannot construct an unfilled response with new; the creator nested
     * above still can.
     */
    private BusinessClaimVerificationCallStartResponse() {}
}
