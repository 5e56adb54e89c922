/*
 * Review threshold model that sorts by its threshold value and reads its bold color from JSON as
 * three separate components. Instances come from the CREATOR by Parcel or JSON. parseJson runs the
 * inherited parsing first, then overwrites the three color fields.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewThreshold extends _ReviewThreshold implements Comparable<ReviewThreshold> {

    public static final JsonParser.DualCreator<ReviewThreshold> CREATOR = new JsonParser.DualCreator<ReviewThreshold>() {

        @Override
        public ReviewThreshold createFromParcel(Parcel parcel) {
            ReviewThreshold object = new ReviewThreshold();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public ReviewThreshold parse(JSONObject source) throws JSONException {
            ReviewThreshold object = new ReviewThreshold();
            object.parseJson(source);
            return object;
        }

        @Override
        public ReviewThreshold[] newArray(int size) {
            return new ReviewThreshold[size];
        }
    };

    @Override
    public int compareTo(ReviewThreshold another) {
        return compareThreshold(another);
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        // bold_color is a JSON array of three integer color components
        if(!json.isNull("bold_color")) {
            // Indices 0, 1 and 2 go to red, green and blue in that order. An array with fewer than
            // three elements makes getInt throw JSONException.
            JSONArray color = json.getJSONArray("bold_color");
            boldColorRed = color.getInt(0);
            boldColorGreen = color.getInt(1);
            boldColorBlue = color.getInt(2);
        } else {
            boldColorRed = -1; // default non-initialized value
            boldColorGreen = -1;
            boldColorBlue = -1;
        }
    }

    public int compareThreshold(ReviewThreshold another) {
        // Sorts by descending threshold. With this at 5 and another at 8 the result is 1, so
        // higher thresholds sort first. Equal thresholds give 0 whatever the other fields hold.
        return another.getThreshold() == threshold ? 0 : another.getThreshold() > threshold ? 1 : -1;
    }
}
