/*
 * Model object that CREATOR fills from a Parcel or JSON through the inherited readers.
 * hasAnswerData reports whether answer data is present, and three setters attach a business user,
 * a user and an interaction afterwards.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionAnswer extends _QuestionAnswer {

    public static final JsonParser.DualCreator<QuestionAnswer> CREATOR = new JsonParser.DualCreator<QuestionAnswer>() {

        @Override
        public QuestionAnswer[] newArray(int size) {
            return new QuestionAnswer[size];
        }

        @Override
        public QuestionAnswer createFromParcel(Parcel parcel) {
            QuestionAnswer object = new QuestionAnswer();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public QuestionAnswer parse(JSONObject json) throws JSONException {
            QuestionAnswer object = new QuestionAnswer();
            object.readFromJson(json);
            return object;
        }
    };

    /**
     * @return true if the answer data field is set
     */
    public boolean hasAnswerData() {
        // Only mDateCreated decides the result; an answer whose other fields are set but whose
        // creation date is null still reports false.
        return (mDateCreated != null);
    }

    /**
     * Direct assignments like this one replace the current reference without copying; null is
     * allowed.
     */
    public void setBizUser(BasicBizUserInfo bizUser) {
        mBizUser = bizUser;
    }

    public void setUser(BasicUserInfo user) {
        mUser = user;
    }

    public void setInteraction(UserAnswerInteraction interaction) {
        mInteraction = interaction;
    }

}
