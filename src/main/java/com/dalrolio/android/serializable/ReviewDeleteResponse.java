/*
 * Response to deleting a review, built from JSON or a Parcel through the generated base class.
 * hasResult reports whether that data carried a result.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated resource for ReviewDeleteResponse
 **/
public class ReviewDeleteResponse extends _ReviewDeleteResponse {
    public static final JsonParser.DualCreator<ReviewDeleteResponse> CREATOR = new JsonParser.DualCreator<ReviewDeleteResponse>() {
        public ReviewDeleteResponse parse(JSONObject in) throws JSONException {
            ReviewDeleteResponse reviewDeleteResponse = new ReviewDeleteResponse();
            reviewDeleteResponse.parseFromJson(in);
            return reviewDeleteResponse;
        }

        public ReviewDeleteResponse createFromParcel(Parcel in) {
            ReviewDeleteResponse reviewDeleteResponse = new ReviewDeleteResponse();
            reviewDeleteResponse.readFromParcel(in);
            return reviewDeleteResponse;
        }

        public ReviewDeleteResponse[] newArray(int size) {
            return new ReviewDeleteResponse[size];
        }
    };

    public boolean hasResult() {
        // False while the result field is null, whether it was never filled or was read as null.
        return result != null;
    }
}
