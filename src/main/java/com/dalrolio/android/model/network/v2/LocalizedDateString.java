/*
 * Model object that CREATOR rebuilds from a Parcel or from a JSON object; each path creates an
 * empty instance first and lets the inherited readFromParcel or readFromJson populate it.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalizedDateString extends _LocalizedDateString {

    public static final JsonParser.DualCreator<LocalizedDateString> CREATOR = new JsonParser.DualCreator<LocalizedDateString>() {

        @Override
        public LocalizedDateString[] newArray(int size) {
            return new LocalizedDateString[size];
        }

        @Override
        public LocalizedDateString createFromParcel(Parcel parcel) {
            LocalizedDateString object = new LocalizedDateString();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public LocalizedDateString parse(JSONObject json) throws JSONException {
            // The empty instance is created before parsing so readFromJson has a target; a
            // JSONException escapes before it is returned.
            LocalizedDateString object = new LocalizedDateString();
            object.readFromJson(json);
            return object;
        }
    };
}
