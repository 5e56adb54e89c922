/*
 * Response object with a CREATOR that builds instances from either a JSON object or a Parcel. Each
 * path creates a blank instance and hands it to the inherited parseFromJson or readFromParcel,
 * which populate every field.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessQuestionAnswerSaveResponse extends _BusinessQuestionAnswerSaveResponse {

    /**
     * A single creator covers both sources, so callers that hold only a JSON object and the
     * platform unparceling code share one entry point.
     */
    public static final JsonParser.DualCreator<BusinessQuestionAnswerSaveResponse> CREATOR
            = new JsonParser.DualCreator<BusinessQuestionAnswerSaveResponse>() {
        @Override
        public BusinessQuestionAnswerSaveResponse[] newArray(int size) {
            return new BusinessQuestionAnswerSaveResponse[size];
        }
        @Override
        public BusinessQuestionAnswerSaveResponse parse(JSONObject obj) throws JSONException {
            BusinessQuestionAnswerSaveResponse saveResponse = new BusinessQuestionAnswerSaveResponse();
            saveResponse.parseFromJson(obj);
            return saveResponse;
        }
        @Override
        public BusinessQuestionAnswerSaveResponse createFromParcel(Parcel p) {
            BusinessQuestionAnswerSaveResponse saveResponse = new BusinessQuestionAnswerSaveResponse();
            saveResponse.readFromParcel(p);
            return saveResponse;
        }
    };
}
