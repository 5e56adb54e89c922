/*
 * Question model built from a Parcel or from JSON through the shared creator. The overridden
 * getters only return the superclass values, so the count, answer, passport and interaction reach
 * callers unchanged.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Question extends _Question {

    /**
     * Every creation path goes through an empty Question that readFromParcel or readFromJson then
     * fills.
     */
    public static final JsonParser.DualCreator<Question> CREATOR = new JsonParser.DualCreator<Question>() {
        @Override
        public Question createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public Question[] newArray(int count) {
            return createArray(count);
        }

        @Override
        public Question parse(JSONObject source) throws JSONException {
            return readFromJson(source);
        }

        public Question[] createArray(int count) {
            return new Question[count];
        }

        public Question readFromParcel(Parcel source) {
            Question object = new Question();
            object.readFromParcel(source);
            return object;
        }

        public Question readFromJson(JSONObject source) throws JSONException {
            Question object = new Question();
            object.readFromJson(source);
            return object;
        }
    };

    /**
     * Delegates to the superclass without any extra logic, as do the getters below.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public QuestionAnswer getAnswer() {
        return super.getAnswer();
    }

    @Override
    public Passport getPassport() {
        return super.getPassport();
    }

    @Override
    public UserQuestionInteraction getInteraction() {
        return super.getInteraction();
    }

}
