/*
 * Holds a request made from a verification URL and an access token. It implements JsonWritable and
 * can also be rebuilt from a Parcel or from JSON through CREATOR.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.android.appdata.webrequests.v2.JsonWritable;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UnconfirmedVisitRequest extends _UnconfirmedVisitRequest implements JsonWritable {

    public static final JsonParser.DualCreator<UnconfirmedVisitRequest> CREATOR = new JsonParser.DualCreator<UnconfirmedVisitRequest>() {

        @Override
        public UnconfirmedVisitRequest createFromParcel(Parcel source) {
            UnconfirmedVisitRequest object = new UnconfirmedVisitRequest();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public UnconfirmedVisitRequest parse(JSONObject source) throws JSONException {
            UnconfirmedVisitRequest object = new UnconfirmedVisitRequest();
            object.readFromJson(source);
            return object;
        }

        @Override
        public UnconfirmedVisitRequest[] newArray(int size) {
            return new UnconfirmedVisitRequest[size];
        }
    };

    /**
     * The no-argument constructor is private, so callers must supply both values. Only CREATOR
     * uses it, before filling the fields from a Parcel or from JSON.
     */
    private UnconfirmedVisitRequest() {}

    /**
     * Passes both arguments to the superclass constructor in the same order.
     */
    public UnconfirmedVisitRequest(String verificationUrl, String accessToken) {
        super(verificationUrl, accessToken);
    }

}
