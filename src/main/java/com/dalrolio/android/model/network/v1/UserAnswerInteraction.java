/*
 * Rebuilds a UserAnswerInteraction from a Parcel or a JSONObject, and exposes whether a vote
 * exists along with the vote string. Both creator paths construct an empty object and let the
 * inherited read method fill it.
 */
package com.dalrolio.android.model.network.v1;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAnswerInteraction extends _UserAnswerInteraction {

    public static final JsonParser.DualCreator<UserAnswerInteraction> CREATOR = new JsonParser.DualCreator<UserAnswerInteraction>() {
        @Override
        public UserAnswerInteraction createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public UserAnswerInteraction[] newArray(int size) {
            return newTypedArray(size);
        }

        @Override
        public UserAnswerInteraction parse(JSONObject json) throws JSONException {
            return fromJson(json);
        }

        public UserAnswerInteraction[] newTypedArray(int size) {
            return new UserAnswerInteraction[size];
        }

        public UserAnswerInteraction fromParcel(Parcel source) {
            UserAnswerInteraction object = new UserAnswerInteraction();
            object.readFromParcel(source);
            return object;
        }

        // A JSONException from readFromJson reaches the caller of parse.
        public UserAnswerInteraction fromJson(JSONObject json) throws JSONException {
            UserAnswerInteraction object = new UserAnswerInteraction();
            object.readFromJson(json);
            return object;
        }
    };

    /**
     * hasVoted and getVote both return the superclass values unchanged, and nothing here ties the
     * flag to whether the vote string is null.
     */
    @Override
    public boolean hasVoted() {
        return super.hasVoted();
    }

    @Override
    public String getVote() {
        return super.getVote();
    }

}
