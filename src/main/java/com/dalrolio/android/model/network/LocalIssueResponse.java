/*
 * Model built from a Parcel or from JSON through its CREATOR. Its fields and their parsing come
 * from _LocalIssueResponse, and this class adds no behavior of its own.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalIssueResponse extends _LocalIssueResponse {
    /**
     * Each path creates an empty LocalIssueResponse and lets readFromParcel or parseJson fill it.
     * parse and createFromParcel just forward, and arrayOf backs newArray.
     */
    public static final JsonParser.DualCreator<LocalIssueResponse> CREATOR = new JsonParser.DualCreator<LocalIssueResponse>() {
        @Override
        public LocalIssueResponse createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public LocalIssueResponse[] newArray(int i) {
            return arrayOf(i);
        }

        @Override
        public LocalIssueResponse parse(JSONObject object) throws JSONException {
            return fromJson(object);
        }

        public LocalIssueResponse[] arrayOf(int i) {
            return new LocalIssueResponse[i];
        }

        public LocalIssueResponse fromParcel(Parcel src) {
            LocalIssueResponse object = new LocalIssueResponse();
            object.readFromParcel(src);
            return object;
        }

        public LocalIssueResponse fromJson(JSONObject in) throws JSONException {
            LocalIssueResponse object = new LocalIssueResponse();
            object.parseJson(in);
            return object;
        }
    };
}
