/*
 * Response model whose CREATOR builds a fresh instance per call and fills it from a Parcel or a
 * JSON object using the inherited reader methods.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsCardsResponse extends _RewardsCardsResponse {

    public static final JsonParser.DualCreator<RewardsCardsResponse> CREATOR = new JsonParser.DualCreator<RewardsCardsResponse>() {

        @Override
        public RewardsCardsResponse[] newArray(int size) {
            return new RewardsCardsResponse[size];
        }

        @Override
        public RewardsCardsResponse createFromParcel(Parcel parcel) {
            RewardsCardsResponse object = new RewardsCardsResponse();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public RewardsCardsResponse parse(JSONObject json) throws JSONException {
            // A JSONException thrown while reading propagates out, and the partly read object is
            // dropped.
            RewardsCardsResponse object = new RewardsCardsResponse();
            object.readFromJson(json);
            return object;
        }
    };
}
