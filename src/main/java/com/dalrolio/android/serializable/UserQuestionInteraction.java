/*
 * Wraps the inherited question-interaction state so it can be rebuilt from a Parcel or a JSON
 * object, and lets callers change the public flag. Each creator path makes an empty instance and
 * fills it through the inherited reader, and the getters forward unchanged to the parent.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserQuestionInteraction extends _UserQuestionInteraction {
    /**
     * Android finds this field by name when unmarshalling; parse throws JSONException rather than
     * returning a half-filled object.
     */
    public static final JsonParser.DualCreator<UserQuestionInteraction> CREATOR = new JsonParser.DualCreator<UserQuestionInteraction>() {
        @Override
        public UserQuestionInteraction[] newArray(int size) {
            return new UserQuestionInteraction[size];
        }

        @Override
        public UserQuestionInteraction createFromParcel(Parcel in) {
            UserQuestionInteraction interaction = new UserQuestionInteraction();
            interaction.readFromParcel(in);
            return interaction;
        }

        @Override
        public UserQuestionInteraction parse(JSONObject obj) throws JSONException {
            UserQuestionInteraction interaction = new UserQuestionInteraction();
            interaction.readFromJson(obj);
            return interaction;
        }
    };

    /**
     * This getter and the next three pass straight through to the inherited implementations.
     */
    @Override
    public boolean isResolved() {
        return super.isResolved();
    }

    @Override
    public boolean isHelpful() {
        return super.isHelpful();
    }

    @Override
    public boolean isPublic() {
        return super.isPublic();
    }

    /**
     * Writes the inherited isPublic field directly, without any check.
     */
    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    @Override
    public QuestionAnswer getQuestionAnswer() {
        return super.getQuestionAnswer();
    }
}
