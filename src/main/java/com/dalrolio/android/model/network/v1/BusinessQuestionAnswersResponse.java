/*
 * Rebuilds a BusinessQuestionAnswersResponse from a Parcel or a JSONObject, each time starting
 * from an empty instance that the inherited readFromParcel or readFromJson fills. Three getters
 * then expose the answers list, the question and a total, all by returning the superclass values.
 */
package com.dalrolio.android.model.network.v1;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessQuestionAnswersResponse extends _BusinessQuestionAnswersResponse {

    /**
     * Android unparcels this type through the static field named CREATOR. parse gives the JSON
     * route and follows the same construct-then-read pattern.
     */
    public static final JsonParser.DualCreator<BusinessQuestionAnswersResponse> CREATOR = new JsonParser.DualCreator<BusinessQuestionAnswersResponse>() {
        @Override
        public BusinessQuestionAnswersResponse createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public BusinessQuestionAnswersResponse[] newArray(int size) {
            return newTypedArray(size);
        }

        @Override
        public BusinessQuestionAnswersResponse parse(JSONObject json) throws JSONException {
            return fromJson(json);
        }

        public BusinessQuestionAnswersResponse fromParcel(Parcel source) {
            BusinessQuestionAnswersResponse object = new BusinessQuestionAnswersResponse();
            object.readFromParcel(source);
            return object;
        }

        public BusinessQuestionAnswersResponse fromJson(JSONObject json) throws JSONException {
            BusinessQuestionAnswersResponse object = new BusinessQuestionAnswersResponse();
            object.readFromJson(json);
            return object;
        }

        public BusinessQuestionAnswersResponse[] newTypedArray(int size) {
            return new BusinessQuestionAnswersResponse[size];
        }
    };

    /**
     * The list is returned as the superclass gives it, with no copy made here, so callers see the
     * same list object.
     */
    @Override
    public List<QuestionAnswer> getAnswers() {
        return super.getAnswers();
    }

    @Override
    public Question getQuestion() {
        return super.getQuestion();
    }

    /**
     * Returned from the superclass unchanged and kept separate from the answers list.
     */
    @Override
    public int getTotal() {
        return super.getTotal();
    }

}
