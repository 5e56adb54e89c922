/*
 * Attaches a CREATOR to the inherited unconfirmed visit response model, so it can be restored from
 * a Parcel or parsed from a JSONObject. Either way a fresh instance is created and then filled by
 * the superclass reader, and parse passes on any JSONException unchanged.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UnconfirmedVisitResponse extends _UnconfirmedVisitResponse {

    public static final JsonParser.DualCreator<UnconfirmedVisitResponse> CREATOR = new JsonParser.DualCreator<UnconfirmedVisitResponse>() {

        @Override
        public UnconfirmedVisitResponse createFromParcel(Parcel source) {
            UnconfirmedVisitResponse object = new UnconfirmedVisitResponse();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public UnconfirmedVisitResponse parse(JSONObject source) throws JSONException {
            UnconfirmedVisitResponse object = new UnconfirmedVisitResponse();
            object.readFromJson(source);
            return object;
        }

        @Override
        public UnconfirmedVisitResponse[] newArray(int size) {
            return new UnconfirmedVisitResponse[size];
        }
    };

}
