/*
 * Rebuilds a Question from a Parcel or a JSONObject through CREATOR, each time reading into a
 * fresh empty instance. It exposes an answer count, an answer, a Passport and the user's
 * interaction by returning the inherited values unchanged.
 */
package com.dalrolio.android.model.network.v1;

import android.os.Parcel;

import com.dalrolio.android.serializable.Passport;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Question extends _Question {

    public static final JsonParser.DualCreator<Question> CREATOR = new JsonParser.DualCreator<Question>() {
        @Override
        public Question createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public Question[] newArray(int size) {
            return newTypedArray(size);
        }

        @Override
        public Question parse(JSONObject json) throws JSONException {
            return fromJson(json);
        }

        public Question[] newTypedArray(int size) {
            return new Question[size];
        }

        public Question fromParcel(Parcel source) {
            Question object = new Question();
            object.readFromParcel(source);
            return object;
        }

        // Nested values such as the answer or the interaction are filled, if at all, by the
        // inherited readFromJson and not here.
        public Question fromJson(JSONObject json) throws JSONException {
            Question object = new Question();
            object.readFromJson(json);
            return object;
        }
    };

    /**
     * Each getter in this class returns the superclass value as is, so its result depends wholly
     * on what the read methods stored.
     */
    @Override
    public int getAnswerCount() {
        return super.getAnswerCount();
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
    public UserQuestionInteraction getUserQuestionInteraction() {
        return super.getUserQuestionInteraction();
    }

}
