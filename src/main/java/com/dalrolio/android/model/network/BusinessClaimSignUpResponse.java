/*
 * Sign-up response model whose fields and loaders live in the _BusinessClaimSignUpResponse base.
 * With a private constructor as its only one, every instance is made by CREATOR, which creates an
 * empty object and fills it from a JSONObject or a Parcel.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessClaimSignUpResponse extends _BusinessClaimSignUpResponse {
    /**
     * Both framework callbacks forward to named helpers, so parseJson and readFromParcel are the
     * only places that construct instances.
     */
    public static final JsonParser.DualCreator<BusinessClaimSignUpResponse> CREATOR = new JsonParser.DualCreator<BusinessClaimSignUpResponse>() {
        @Override
        public BusinessClaimSignUpResponse createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public BusinessClaimSignUpResponse[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public BusinessClaimSignUpResponse parse(JSONObject jsonObject) throws JSONException {
            return parseJson(jsonObject);
        }

        public BusinessClaimSignUpResponse parseJson(JSONObject jsonObject) throws JSONException {
            BusinessClaimSignUpResponse out = new BusinessClaimSignUpResponse();
            out.loadFromJson(jsonObject);
            return out;
        }

        public BusinessClaimSignUpResponse readFromParcel(android.os.Parcel in) {
            BusinessClaimSignUpResponse out = new BusinessClaimSignUpResponse();
            out.loadFromParcel(in);
            return out;
        }

        public BusinessClaimSignUpResponse[] createArray(int size) {
            return new BusinessClaimSignUpResponse[size];
        }
    };

    /**
     * Private, so outside code cannot construct an empty response with new; only the nested
     * creator can.
     */
    private BusinessClaimSignUpResponse() {}
}
