/*
 * Builds a user's interaction with a question from a Parcel or from JSON through CREATOR. Its
 * setter lets the inherited answer field be filled in after parsing.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserQuestionInteraction extends _UserQuestionInteraction {

    public static final JsonParser.DualCreator<UserQuestionInteraction> CREATOR = new JsonParser.DualCreator<UserQuestionInteraction>() {

        @Override
        public UserQuestionInteraction createFromParcel(Parcel source) {
            UserQuestionInteraction object = new UserQuestionInteraction();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public UserQuestionInteraction parse(JSONObject source) throws JSONException {
            UserQuestionInteraction object = new UserQuestionInteraction();
            object.readFromJson(source);
            return object;
        }

        @Override
        public UserQuestionInteraction[] newArray(int size) {
            return new UserQuestionInteraction[size];
        }
    };

    /**
     * Stores the reference as given, with no null check. UserQuestionsResponse.getQuestions calls
     * it to attach the QuestionAnswer it finds in its answers map.
     */
    public void setAnswer(QuestionAnswer answer) {
        this.answer = answer;
    }
}
