/*
 * Response object exposing a list of answers, the question they belong to, and a count, with a
 * CREATOR that builds instances from either a JSON object or a Parcel. Each creator path makes a
 * blank instance and relies on the inherited parseFromJson or readFromParcel to fill all three
 * values.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessQuestionAnswersResponse extends _BusinessQuestionAnswersResponse {

    /**
     * These three overrides only delegate to the parent getters; the count is returned as stored
     * and is not derived from the answers list size.
     */
    @Override
    public List<QuestionAnswer> getAnswers() {
        return super.getAnswers();
    }

    @Override
    public Question getQuestion() {
        return super.getQuestion();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * Serves both Android's Parcelable machinery and JSON parsing, each by filling a fresh
     * instance in place.
     */
    public static final JsonParser.DualCreator<BusinessQuestionAnswersResponse> CREATOR
            = new JsonParser.DualCreator<BusinessQuestionAnswersResponse>() {
        @Override
        public BusinessQuestionAnswersResponse[] newArray(int size) {
            return new BusinessQuestionAnswersResponse[size];
        }
        @Override
        public BusinessQuestionAnswersResponse parse(JSONObject obj) throws JSONException {
            BusinessQuestionAnswersResponse answersResponse = new BusinessQuestionAnswersResponse();
            answersResponse.parseFromJson(obj);
            return answersResponse;
        }
        @Override
        public BusinessQuestionAnswersResponse createFromParcel(Parcel p) {
            BusinessQuestionAnswersResponse answersResponse = new BusinessQuestionAnswersResponse();
            answersResponse.readFromParcel(p);
            return answersResponse;
        }
    };
}
