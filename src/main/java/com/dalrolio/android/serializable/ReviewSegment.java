/*
 * Gives ReviewSegment a creator so instances can be rebuilt from a Parcel or parsed from a JSON
 * object. Both paths start from an empty instance and let the inherited reader methods fill the
 * fields.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewSegment extends _ReviewSegment {
    public static final JsonParser.DualCreator<ReviewSegment> CREATOR = new JsonParser.DualCreator<ReviewSegment>() {
        @Override
        public ReviewSegment createFromParcel(Parcel in) {
            ReviewSegment obj = new ReviewSegment();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public ReviewSegment parse(JSONObject in) throws JSONException {
            ReviewSegment obj = new ReviewSegment();
            obj.parseJson(in);
            return obj;
        }

        // newArray only allocates the array, and its entries stay null.
        @Override
        public ReviewSegment[] newArray(int size) {
            return new ReviewSegment[size];
        }
    };
}
