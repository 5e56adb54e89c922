/*
 * Supplies a CREATOR so the inherited answer solicitations response model can be restored from a
 * Parcel or parsed from JSON. Each path makes a fresh instance with the default constructor before
 * the inherited reader fills it, so no state is shared between calls. parse lets JSONException
 * through.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAnswerSolicitationsResponse extends _UserAnswerSolicitationsResponse {

    public static final JsonParser.DualCreator<UserAnswerSolicitationsResponse> CREATOR = new JsonParser.DualCreator<UserAnswerSolicitationsResponse>() {

        @Override
        public UserAnswerSolicitationsResponse createFromParcel(Parcel source) {
            UserAnswerSolicitationsResponse object = new UserAnswerSolicitationsResponse();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public UserAnswerSolicitationsResponse parse(JSONObject source) throws JSONException {
            UserAnswerSolicitationsResponse object = new UserAnswerSolicitationsResponse();
            object.readFromJson(source);
            return object;
        }

        @Override
        public UserAnswerSolicitationsResponse[] newArray(int size) {
            return new UserAnswerSolicitationsResponse[size];
        }
    };

}
