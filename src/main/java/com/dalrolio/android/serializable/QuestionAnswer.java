/*
 * Answer model built from a Parcel or from JSON by the shared creator, with a setter for the
 * rating and getters that pass the superclass text, user and answer interaction through unchanged.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionAnswer extends _QuestionAnswer {

    /**
     * Parcel and JSON creation start from the no-argument constructor and fill the new object in
     * place.
     */
    public static final JsonParser.DualCreator<QuestionAnswer> CREATOR = new JsonParser.DualCreator<QuestionAnswer>() {

        @Override
        public QuestionAnswer createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public QuestionAnswer[] newArray(int count) {
            return createArray(count);
        }

        @Override
        public QuestionAnswer parse(JSONObject source) throws JSONException {
            return readFromJson(source);
        }

        public QuestionAnswer[] createArray(int count) {
            return new QuestionAnswer[count];
        }

        public QuestionAnswer readFromParcel(Parcel source) {
            QuestionAnswer object = new QuestionAnswer();
            object.readFromParcel(source);
            return object;
        }

        public QuestionAnswer readFromJson(JSONObject source) throws JSONException {
            QuestionAnswer object = new QuestionAnswer();
            object.readFromJson(source);
            return object;
        }
    };

    /**
     * Assigns the rating directly with no range check, so any int is kept as given.
     */
    public void setRating(int rating) {
        this.rating = rating;
    }

    /**
     * Returns the superclass value untouched, and the other getters below do the same.
     */
    @Override
    public String getText() {
        return super.getText();
    }

    @Override
    public User getUser() {
        return super.getUser();
    }

    @Override
    public UserAnswerInteraction getUserAnswerInteraction() {
        return super.getUserAnswerInteraction();
    }
}
