/*
 * Gives LocalIssueResponse a CREATOR that builds instances two ways: from a JSON object through
 * populateFromJson, or from a Parcel through readFromParcel, both inherited from
 * _LocalIssueResponse.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalIssueResponse extends _LocalIssueResponse {
    /**
     * Each factory method fills a fresh empty instance in place; newArray returns an array of the
     * requested size with every slot null, for the Parcel machinery to fill.
     */
    public static final JsonParser.DualCreator<LocalIssueResponse> CREATOR = new JsonParser.DualCreator<LocalIssueResponse>() {

        @Override
        public LocalIssueResponse parse(JSONObject in) throws JSONException {
            LocalIssueResponse obj = new LocalIssueResponse();
            obj.populateFromJson(in);
            return obj;
        }

        @Override
        public LocalIssueResponse[] newArray(int size) {
            return new LocalIssueResponse[size];
        }

        @Override
        public LocalIssueResponse createFromParcel(Parcel in) {
            LocalIssueResponse obj = new LocalIssueResponse();
            obj.readFromParcel(in);
            return obj;
        }
    };
}
