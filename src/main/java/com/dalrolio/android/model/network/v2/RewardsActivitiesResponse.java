/*
 * Response model that CREATOR either restores from a Parcel or parses from a JSON object, each
 * time creating an empty instance and filling it with the inherited readFromParcel or
 * readFromJson.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsActivitiesResponse extends _RewardsActivitiesResponse {

    public static final JsonParser.DualCreator<RewardsActivitiesResponse> CREATOR = new JsonParser.DualCreator<RewardsActivitiesResponse>() {

        @Override
        public RewardsActivitiesResponse[] newArray(int size) {
            return new RewardsActivitiesResponse[size];
        }

        @Override
        public RewardsActivitiesResponse createFromParcel(Parcel parcel) {
            RewardsActivitiesResponse object = new RewardsActivitiesResponse();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public RewardsActivitiesResponse parse(JSONObject json) throws JSONException {
            RewardsActivitiesResponse object = new RewardsActivitiesResponse();
            // readFromJson alone decides which fields are set from the JSON object.
            object.readFromJson(json);
            return object;
        }
    };
}
