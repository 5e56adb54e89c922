/*
 * Response model built only through its CREATOR here, which either unparcels it or parses it from
 * a JSON object by filling a fresh instance with the inherited readers.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowersResponse extends _FollowersResponse {

    public static final JsonParser.DualCreator<FollowersResponse> CREATOR = new JsonParser.DualCreator<FollowersResponse>() {

        @Override
        public FollowersResponse[] newArray(int size) {
            return new FollowersResponse[size];
        }

        @Override
        public FollowersResponse createFromParcel(Parcel parcel) {
            FollowersResponse object = new FollowersResponse();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public FollowersResponse parse(JSONObject json) throws JSONException {
            // Parsing never reuses an earlier object; each JSON object yields its own new
            // response.
            FollowersResponse object = new FollowersResponse();
            object.readFromJson(json);
            return object;
        }
    };
}
