/*
 * Rebuilds a BusinessQuestionAnswerDeleteResponse from a Parcel or a JSONObject through CREATOR.
 * CREATOR creates an empty instance with the default constructor and fills it with the inherited
 * readFromParcel or readFromJson, and the only extra member re-exposes the inherited question.
 */
package com.dalrolio.android.model.network.v1;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessQuestionAnswerDeleteResponse extends _BusinessQuestionAnswerDeleteResponse {

    /**
     * The interface methods createFromParcel, newArray and parse only forward to fromParcel,
     * newTypedArray and fromJson, so a change to construction belongs in those helpers.
     */
    public static final JsonParser.DualCreator<BusinessQuestionAnswerDeleteResponse> CREATOR = new JsonParser.DualCreator<BusinessQuestionAnswerDeleteResponse>() {
        @Override
        public BusinessQuestionAnswerDeleteResponse createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public BusinessQuestionAnswerDeleteResponse[] newArray(int size) {
            return newTypedArray(size);
        }

        @Override
        public BusinessQuestionAnswerDeleteResponse parse(JSONObject json) throws JSONException {
            return fromJson(json);
        }

        public BusinessQuestionAnswerDeleteResponse fromParcel(Parcel source) {
            BusinessQuestionAnswerDeleteResponse object = new BusinessQuestionAnswerDeleteResponse();
            object.readFromParcel(source);
            return object;
        }

        public BusinessQuestionAnswerDeleteResponse fromJson(JSONObject json) throws JSONException {
            BusinessQuestionAnswerDeleteResponse object = new BusinessQuestionAnswerDeleteResponse();
            object.readFromJson(json);
            return object;
        }

        public BusinessQuestionAnswerDeleteResponse[] newTypedArray(int size) {
            return new BusinessQuestionAnswerDeleteResponse[size];
        }
    };

    /**
     * Returns the superclass value unchanged, which is whatever the read methods stored.
     */
    @Override
    public Question getQuestion() {
        return super.getQuestion();
    }

}
