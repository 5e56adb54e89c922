/*
 * Wraps the inherited answer-interaction state in an Android Parcelable that can also be built
 * from a JSON object, and lets callers replace the answer text. Both creator paths start from an
 * empty instance and fill it through the inherited reader, so the implicit no-argument constructor
 * must stay available.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAnswerInteraction extends _UserAnswerInteraction {
    /**
     * Android finds this public static field by name when unmarshalling, and JSON callers use
     * parse; each call returns a new instance.
     */
    public static final JsonParser.DualCreator<UserAnswerInteraction> CREATOR = new JsonParser.DualCreator<UserAnswerInteraction>() {
        @Override
        public UserAnswerInteraction[] newArray(int size) {
            return new UserAnswerInteraction[size];
        }

        @Override
        public UserAnswerInteraction createFromParcel(Parcel in) {
            UserAnswerInteraction interaction = new UserAnswerInteraction();
            interaction.readFromParcel(in);
            return interaction;
        }

        @Override
        public UserAnswerInteraction parse(JSONObject obj) throws JSONException {
            UserAnswerInteraction interaction = new UserAnswerInteraction();
            interaction.readFromJson(obj);
            return interaction;
        }
    };

    /**
     * Assigns the inherited field directly, with no validation, so null is stored as given.
     */
    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    @Override
    public boolean isAnswered() {
        return super.isAnswered();
    }

    @Override
    public String getAnswerText() {
        return super.getAnswerText();
    }
}
