/*
 * Adds only a CREATOR to the inherited _ReviewSuggestion, so instances can be rebuilt from a
 * Parcel or from a JSONObject. Each path makes an empty object with the no-argument constructor
 * and then lets the inherited readFromParcel or parseJson fill it.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewSuggestion extends _ReviewSuggestion {

    /**
     * Android's Parcelable machinery calls newArray when it needs a typed array of this class.
     */
    public static final JsonParser.DualCreator<ReviewSuggestion> CREATOR = new JsonParser.DualCreator<ReviewSuggestion>() {
        @Override
        public ReviewSuggestion createFromParcel(Parcel parcel) {
            ReviewSuggestion object = new ReviewSuggestion();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public ReviewSuggestion parse(JSONObject source) throws JSONException {
            ReviewSuggestion object = new ReviewSuggestion();
            object.parseJson(source);
            return object;
        }

        @Override
        public ReviewSuggestion[] newArray(int size) {
            return new ReviewSuggestion[size];
        }
    };

}
