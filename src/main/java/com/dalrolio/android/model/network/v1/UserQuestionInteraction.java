/*
 * Rebuilds a UserQuestionInteraction from a Parcel or a JSONObject, and exposes flags for
 * answered, following and voted plus the user's own answer. Every creator path creates an empty
 * instance and lets the inherited readFromParcel or readFromJson fill it.
 */
package com.dalrolio.android.model.network.v1;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserQuestionInteraction extends _UserQuestionInteraction {

    /**
     * createFromParcel, newArray and parse only forward to the typed helpers, so construction
     * changes belong there.
     */
    public static final JsonParser.DualCreator<UserQuestionInteraction> CREATOR = new JsonParser.DualCreator<UserQuestionInteraction>() {
        @Override
        public UserQuestionInteraction createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public UserQuestionInteraction[] newArray(int size) {
            return newTypedArray(size);
        }

        @Override
        public UserQuestionInteraction parse(JSONObject json) throws JSONException {
            return fromJson(json);
        }

        public UserQuestionInteraction[] newTypedArray(int size) {
            return new UserQuestionInteraction[size];
        }

        public UserQuestionInteraction fromParcel(Parcel source) {
            UserQuestionInteraction object =  new UserQuestionInteraction();
            object.readFromParcel(source);
            return object;
        }

        public UserQuestionInteraction fromJson(JSONObject json) throws JSONException {
            UserQuestionInteraction object = new UserQuestionInteraction();
            object.readFromJson(json);
            return object;
        }
    };

    /**
     * The three flags and getUserAnswer return the superclass values as is, and nothing here
     * checks that hasAnswered agrees with getUserAnswer being non-null.
     */
    @Override
    public boolean hasAnswered() {
        return super.hasAnswered();
    }

    @Override
    public boolean isFollowing() {
        return super.isFollowing();
    }

    @Override
    public boolean hasVoted() {
        return super.hasVoted();
    }

    @Override
    public QuestionAnswer getUserAnswer() {
        return super.getUserAnswer();
    }

}
