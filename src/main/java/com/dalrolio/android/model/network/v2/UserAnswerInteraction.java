/*
 * Gives the inherited answer interaction model a CREATOR for rebuilding it from a Parcel or from a
 * JSONObject. No logic is added here, so what each field holds after construction depends only on
 * the inherited readFromParcel and readFromJson.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAnswerInteraction extends _UserAnswerInteraction {

    public static final JsonParser.DualCreator<UserAnswerInteraction> CREATOR = new JsonParser.DualCreator<UserAnswerInteraction>() {

        @Override
        public UserAnswerInteraction createFromParcel(Parcel source) {
            UserAnswerInteraction object = new UserAnswerInteraction();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public UserAnswerInteraction parse(JSONObject source) throws JSONException {
            UserAnswerInteraction object = new UserAnswerInteraction();
            object.readFromJson(source);
            return object;
        }

        @Override
        public UserAnswerInteraction[] newArray(int size) {
            return new UserAnswerInteraction[size];
        }
    };

}
