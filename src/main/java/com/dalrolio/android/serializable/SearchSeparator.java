/*
 * Adds only a CREATOR to the inherited _SearchSeparator, so a separator can be restored from a
 * Parcel or parsed from a JSONObject. In both cases an empty instance is built first, then the
 * inherited readFromParcel or parseJson fills it.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchSeparator extends _SearchSeparator {

    /**
     * newArray lets Android's Parcelable machinery allocate typed arrays of this class.
     */
    public static final JsonParser.DualCreator<SearchSeparator> CREATOR = new JsonParser.DualCreator<SearchSeparator>() {
        @Override
        public SearchSeparator createFromParcel(Parcel parcel) {
            SearchSeparator object = new SearchSeparator();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public SearchSeparator parse(JSONObject source) throws JSONException {
            SearchSeparator object = new SearchSeparator();
            object.parseJson(source);
            return object;
        }

        @Override
        public SearchSeparator[] newArray(int size) {
            return new SearchSeparator[size];
        }
    };
}
