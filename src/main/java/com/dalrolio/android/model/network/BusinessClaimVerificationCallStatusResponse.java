/*
 * Response to a verification call status request; its fields and loaders sit in the
 * _BusinessClaimVerificationCallStatusResponse base. Since the only constructor is private,
 * instances come from CREATOR, which makes an empty object and fills it by calling loadFromJson on
 * a JSONObject or loadFromParcel on a Parcel.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessClaimVerificationCallStatusResponse extends _BusinessClaimVerificationCallStatusResponse {
    /**
     * Each callback delegates to one helper, so every JSON and Parcel construction path runs
     * through parseJson or readFromParcel.
     */
    public static final JsonParser.DualCreator<BusinessClaimVerificationCallStatusResponse> CREATOR = new JsonParser.DualCreator<BusinessClaimVerificationCallStatusResponse>() {
        @Override
        public BusinessClaimVerificationCallStatusResponse createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public BusinessClaimVerificationCallStatusResponse[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public BusinessClaimVerificationCallStatusResponse parse(JSONObject in) throws JSONException {
            return parseJson(in);
        }

        public BusinessClaimVerificationCallStatusResponse parseJson(JSONObject in) throws JSONException {
            BusinessClaimVerificationCallStatusResponse out = new BusinessClaimVerificationCallStatusResponse();
            out.loadFromJson(in);
            return out;
        }

        public BusinessClaimVerificationCallStatusResponse readFromParcel(android.os.Parcel in) {
            BusinessClaimVerificationCallStatusResponse out = new BusinessClaimVerificationCallStatusResponse();
            out.loadFromParcel(in);
            return out;
        }

        public BusinessClaimVerificationCallStatusResponse[] createArray(int size) {
            return new BusinessClaimVerificationCallStatusResponse[size];
        }
    };

    /**
     * Private, so outside code cannot construct an empty status response with new; only the nested
     * creator builds one.
     */
    private BusinessClaimVerificationCallStatusResponse() {}
}
