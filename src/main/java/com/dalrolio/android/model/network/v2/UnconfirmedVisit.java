/*
 * Makes the inherited unconfirmed visit model constructible from a Parcel or from JSON through
 * CREATOR. Each creator method builds a new, empty instance and leaves all field reading to the
 * inherited readFromParcel or readFromJson, adding no checks of its own.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UnconfirmedVisit extends _UnconfirmedVisit {

    public static final JsonParser.DualCreator<UnconfirmedVisit> CREATOR = new JsonParser.DualCreator<UnconfirmedVisit>() {

        @Override
        public UnconfirmedVisit createFromParcel(Parcel source) {
            UnconfirmedVisit object = new UnconfirmedVisit();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public UnconfirmedVisit parse(JSONObject source) throws JSONException {
            UnconfirmedVisit object = new UnconfirmedVisit();
            object.readFromJson(source);
            return object;
        }

        @Override
        public UnconfirmedVisit[] newArray(int size) {
            return new UnconfirmedVisit[size];
        }
    };

}
