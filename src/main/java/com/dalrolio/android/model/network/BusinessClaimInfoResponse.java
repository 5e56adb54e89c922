/*
 * Response model whose fields and loaders sit in the _BusinessClaimInfoResponse base. Because the
 * only constructor is private, every instance comes from CREATOR, either by parsing a JSONObject
 * or by reading a Parcel, and in both cases it starts empty and is filled by the inherited load
 * method.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessClaimInfoResponse extends _BusinessClaimInfoResponse {
    /**
     * Nested inside the class, so it can call the private constructor that outside code cannot.
     */
    public static final JsonParser.DualCreator<BusinessClaimInfoResponse> CREATOR = new JsonParser.DualCreator<BusinessClaimInfoResponse>() {
        @Override
        public BusinessClaimInfoResponse createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public BusinessClaimInfoResponse[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public BusinessClaimInfoResponse parse(JSONObject in) throws JSONException {
            return parseJson(in);
        }

        public BusinessClaimInfoResponse parseJson(JSONObject in) throws JSONException {
            BusinessClaimInfoResponse out = new BusinessClaimInfoResponse();
            out.loadFromJson(in);
            return out;
        }

        public BusinessClaimInfoResponse readFromParcel(android.os.Parcel in) {
            BusinessClaimInfoResponse out = new BusinessClaimInfoResponse();
            out.loadFromParcel(in);
            return out;
        }

        public BusinessClaimInfoResponse[] createArray(int size) {
            return new BusinessClaimInfoResponse[size];
        }
    };

    /**
     * Private, so outside code cannot create an empty response with new; instances only appear
     * already filled by loadFromJson or loadFromParcel.
     */
    private BusinessClaimInfoResponse() {}
}
