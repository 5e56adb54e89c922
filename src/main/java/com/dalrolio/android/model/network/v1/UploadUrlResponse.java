/*
 * Rebuilds an UploadUrlResponse from a Parcel or a JSONObject by constructing an empty instance
 * and letting the inherited readFromParcel or readFromJson fill it. The class adds no fields or
 * getters of its own.
 */
package com.dalrolio.android.model.network.v1;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadUrlResponse extends _UploadUrlResponse {

    public static final JsonParser.DualCreator<UploadUrlResponse> CREATOR = new JsonParser.DualCreator<UploadUrlResponse>() {
        @Override
        public UploadUrlResponse createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public UploadUrlResponse[] newArray(int size) {
            return newTypedArray(size);
        }

        @Override
        public UploadUrlResponse parse(JSONObject json) throws JSONException {
            return fromJson(json);
        }

        // Backs newArray, and the returned array's slots are all null until Android fills them.
        public UploadUrlResponse[] newTypedArray(int size) {
            return new UploadUrlResponse[size];
        }

        public UploadUrlResponse fromParcel(Parcel source) {
            UploadUrlResponse object = new UploadUrlResponse();
            object.readFromParcel(source);
            return object;
        }

        // A JSONException from reading propagates to parse's caller.
        public UploadUrlResponse fromJson(JSONObject json) throws JSONException {
            UploadUrlResponse object = new UploadUrlResponse();
            object.readFromJson(json);
            return object;
        }
    };

}
