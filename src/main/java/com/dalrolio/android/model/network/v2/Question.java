/*
 * Model object that CREATOR restores from a Parcel or parses from JSON, with four setters that let
 * callers attach business info, an answer, a user and an interaction after reading.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Question extends _Question {

    public static final JsonParser.DualCreator<Question> CREATOR = new JsonParser.DualCreator<Question>() {

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }

        @Override
        public Question createFromParcel(Parcel parcel) {
            Question object = new Question();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public Question parse(JSONObject json) throws JSONException {
            Question object = new Question();
            object.readFromJson(json);
            return object;
        }
    };

    /**
     * Each setter here stores the reference as given, without copying, and accepts null.
     */
    public void setBusinessInfo(BasicBusinessInfo businessInfo) {
        mBusinessInfo = businessInfo;
    }

    public void setAnswer(QuestionAnswer answer) {
        mAnswer = answer;
    }

    /**
     * ContentSolicitationResponse.getQuestions calls this for every question, passing the user
     * stored under that question's user id, so its call overwrites any user set here earlier.
     */
    public void setUser(BasicUserInfo user) {
        mUser = user;
    }

    public void setInteraction(UserQuestionInteraction interaction) {
        mInteraction = interaction;
    }

}
