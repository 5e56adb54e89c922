/*
 * Supplies the creator that turns either a Parcel or a JSON object into a
 * PlaceInLineEducationalContent, with field reading left to the inherited readFromParcel and
 * parseFromJson.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceInLineEducationalContent extends _PlaceInLineEducationalContent {

    /**
     * Android finds this field by the name CREATOR when unparceling, so it has to stay public
     * static final; parse serves the JSON path with the same create-then-fill steps.
     */
    public static final JsonParser.DualCreator<PlaceInLineEducationalContent> CREATOR = new JsonParser.DualCreator<PlaceInLineEducationalContent>() {
        @Override
        public PlaceInLineEducationalContent createFromParcel(Parcel input) {
            PlaceInLineEducationalContent data = new PlaceInLineEducationalContent();
            data.readFromParcel(input);
            return data;
        }

        @Override
        public PlaceInLineEducationalContent parse(JSONObject input) throws JSONException {
            PlaceInLineEducationalContent data = new PlaceInLineEducationalContent();
            data.parseFromJson(input);
            return data;
        }

        // Only allocates an array of null slots for the Parcelable array machinery.
        @Override
        public PlaceInLineEducationalContent[] newArray(int size) {
            return new PlaceInLineEducationalContent[size];
        }
    };
}
