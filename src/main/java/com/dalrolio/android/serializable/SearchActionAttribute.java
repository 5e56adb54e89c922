/*
 * Adds only a CREATOR to the inherited _SearchActionAttribute, so an attribute can be rebuilt from
 * a Parcel or from a JSONObject. Both paths create an empty instance first and then fill it with
 * the inherited readFromParcel or parseJson.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActionAttribute extends _SearchActionAttribute {

    /**
     * newArray lets Android's Parcelable machinery allocate typed arrays of this class.
     */
    public static final JsonParser.DualCreator<SearchActionAttribute> CREATOR = new JsonParser.DualCreator<SearchActionAttribute>() {
        @Override
        public SearchActionAttribute createFromParcel(Parcel parcel) {
            SearchActionAttribute object = new SearchActionAttribute();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public SearchActionAttribute parse(JSONObject source) throws JSONException {
            SearchActionAttribute object = new SearchActionAttribute();
            object.parseJson(source);
            return object;
        }

        @Override
        public SearchActionAttribute[] newArray(int size) {
            return new SearchActionAttribute[size];
        }
    };
}
