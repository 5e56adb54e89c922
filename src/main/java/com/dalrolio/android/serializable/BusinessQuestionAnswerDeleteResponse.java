/*
 * Response object exposing a parsed Question, with a CREATOR that builds instances from either a
 * JSON object or a Parcel. Both creator paths construct an empty instance first and then let the
 * inherited parseFromJson or readFromParcel fill it in place, so those methods must work on a
 * freshly constructed object.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessQuestionAnswerDeleteResponse extends _BusinessQuestionAnswerDeleteResponse {

    /**
     * Only delegates to the parent getter, so the value is whatever the inherited parsing stored.
     */
    @Override
    public Question getQuestion() {
        return super.getQuestion();
    }

    /**
     * Serves both Android's Parcelable machinery (createFromParcel, newArray) and JSON parsing
     * (parse).
     */
    public static final JsonParser.DualCreator<BusinessQuestionAnswerDeleteResponse> CREATOR
            = new JsonParser.DualCreator<BusinessQuestionAnswerDeleteResponse>() {
        @Override
        public BusinessQuestionAnswerDeleteResponse[] newArray(int size) {
            return new BusinessQuestionAnswerDeleteResponse[size];
        }
        @Override
        public BusinessQuestionAnswerDeleteResponse parse(JSONObject obj) throws JSONException {
            BusinessQuestionAnswerDeleteResponse deleteResponse = new BusinessQuestionAnswerDeleteResponse();
            deleteResponse.parseFromJson(obj);
            return deleteResponse;
        }
        @Override
        public BusinessQuestionAnswerDeleteResponse createFromParcel(Parcel p) {
            BusinessQuestionAnswerDeleteResponse deleteResponse = new BusinessQuestionAnswerDeleteResponse();
            deleteResponse.readFromParcel(p);
            return deleteResponse;
        }
    };
}
