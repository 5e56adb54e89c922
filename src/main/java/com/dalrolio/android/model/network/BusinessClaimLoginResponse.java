/*
 * Login response model whose fields and loaders live in the _BusinessClaimLoginResponse base. The
 * only constructor is private, so instances come from CREATOR alone: it parses a JSONObject or
 * reads a Parcel into a new empty object.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessClaimLoginResponse extends _BusinessClaimLoginResponse {
    /**
     * Each callback delegates to a helper that creates an empty instance and fills it with the
     * inherited load method.
     */
    public static final JsonParser.DualCreator<BusinessClaimLoginResponse> CREATOR = new JsonParser.DualCreator<BusinessClaimLoginResponse>() {
        @Override
        public BusinessClaimLoginResponse createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public BusinessClaimLoginResponse[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public BusinessClaimLoginResponse parse(JSONObject jsonObject) throws JSONException {
            return parseJson(jsonObject);
        }

        public BusinessClaimLoginResponse parseJson(JSONObject jsonObject) throws JSONException {
            BusinessClaimLoginResponse out = new BusinessClaimLoginResponse();
            out.loadFromJson(jsonObject);
            return out;
        }

        public BusinessClaimLoginResponse readFromParcel(android.os.Parcel in) {
            BusinessClaimLoginResponse out = new BusinessClaimLoginResponse();
            out.loadFromParcel(in);
            return out;
        }

        public BusinessClaimLoginResponse[] createArray(int size) {
            return new BusinessClaimLoginResponse[size];
        }
    };

    /**
     * Private, so a login response cannot be made empty by outside code with new; only the creator
     * above builds one.
     */
    private BusinessClaimLoginResponse() {}
}
