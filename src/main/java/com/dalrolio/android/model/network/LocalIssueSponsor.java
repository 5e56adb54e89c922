/*
 * Builds LocalIssueSponsor objects from either an Android Parcel or a JSON object. Both paths
 * create an empty instance and let the superclass read methods fill in its fields.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalIssueSponsor extends _LocalIssueSponsor {

    /**
     * Android finds this creator by the field name CREATOR when it unparcels the object, so the
     * field has to stay public, static and named this way. The JSON parser uses the same object
     * through parse.
     */
    public static final JsonParser.DualCreator<LocalIssueSponsor> CREATOR = new JsonParser.DualCreator<LocalIssueSponsor>() {

        @Override
        public LocalIssueSponsor[] newArray(int size) {
            return new LocalIssueSponsor[size];
        }

        @Override
        public LocalIssueSponsor createFromParcel(Parcel source) {
            // The object is built empty first and only becomes usable after readFromParcel has
            // filled it.
            LocalIssueSponsor localIssueSponsor = new LocalIssueSponsor();
            localIssueSponsor.readFromParcel(source);
            return localIssueSponsor;
        }

        @Override
        public LocalIssueSponsor parse(JSONObject jsonObject) throws JSONException {
            LocalIssueSponsor localIssueSponsor = new LocalIssueSponsor();
            localIssueSponsor.readFromJson(jsonObject);
            return localIssueSponsor;
        }

    };

}
