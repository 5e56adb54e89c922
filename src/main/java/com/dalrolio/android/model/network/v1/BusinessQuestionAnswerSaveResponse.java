/*
 * Rebuilds a BusinessQuestionAnswerSaveResponse from a Parcel or a JSONObject. Each CREATOR path
 * makes an empty object and has the inherited read method populate it, and the question and answer
 * are then reached through two getters that defer to the superclass.
 */
package com.dalrolio.android.model.network.v1;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessQuestionAnswerSaveResponse extends _BusinessQuestionAnswerSaveResponse {

    public static final JsonParser.DualCreator<BusinessQuestionAnswerSaveResponse> CREATOR = new JsonParser.DualCreator<BusinessQuestionAnswerSaveResponse>() {
        @Override
        public BusinessQuestionAnswerSaveResponse createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public BusinessQuestionAnswerSaveResponse[] newArray(int size) {
            return newTypedArray(size);
        }

        @Override
        public BusinessQuestionAnswerSaveResponse parse(JSONObject json) throws JSONException {
            return fromJson(json);
        }

        public BusinessQuestionAnswerSaveResponse fromParcel(Parcel source) {
            BusinessQuestionAnswerSaveResponse object = new BusinessQuestionAnswerSaveResponse();
            object.readFromParcel(source);
            return object;
        }

        // Any JSONException from readFromJson reaches the caller of parse, and the half-built
        // object is dropped.
        public BusinessQuestionAnswerSaveResponse fromJson(JSONObject json) throws JSONException {
            BusinessQuestionAnswerSaveResponse object = new BusinessQuestionAnswerSaveResponse();
            object.readFromJson(json);
            return object;
        }

        public BusinessQuestionAnswerSaveResponse[] newTypedArray(int size) {
            return new BusinessQuestionAnswerSaveResponse[size];
        }
    };

    /**
     * This getter and getAnswer both return the inherited values untouched, so their content
     * depends entirely on the superclass read methods.
     */
    @Override
    public Question getQuestion() {
        return super.getQuestion();
    }

    @Override
    public QuestionAnswer getAnswer() {
        return super.getAnswer();
    }

}
