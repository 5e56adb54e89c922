/*
 * Response model whose fields and loaders live in the _BusinessClaimStartResponse base. Its only
 * constructor is private, so instances come only from CREATOR, which creates an empty object and
 * then runs loadFromJson or loadFromParcel on it.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessClaimStartResponse extends _BusinessClaimStartResponse {
    /**
     * createFromParcel, newArray and parse each forward to one helper, keeping a single
     * construction routine per input kind.
     */
    public static final JsonParser.DualCreator<BusinessClaimStartResponse> CREATOR = new JsonParser.DualCreator<BusinessClaimStartResponse>() {
        @Override
        public BusinessClaimStartResponse createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public BusinessClaimStartResponse[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public BusinessClaimStartResponse parse(JSONObject in) throws JSONException {
            return parseJson(in);
        }

        public BusinessClaimStartResponse parseJson(JSONObject in) throws JSONException {
            BusinessClaimStartResponse out = new BusinessClaimStartResponse();
            out.loadFromJson(in);
            return out;
        }

        public BusinessClaimStartResponse readFromParcel(android.os.Parcel in) {
            BusinessClaimStartResponse out = new BusinessClaimStartResponse();
            out.loadFromParcel(in);
            return out;
        }

        public BusinessClaimStartResponse[] createArray(int size) {
            return new BusinessClaimStartResponse[size];
        }
    };

    /**
     * Prevents outside code from making an empty instance with new; the creator can still reach it
     * from inside the class.
     */
    private BusinessClaimStartResponse() {}
}
