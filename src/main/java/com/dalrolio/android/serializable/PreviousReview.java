/*
 * Previous review model that the shared creator builds from a Parcel or from JSON, always starting
 * from a new empty instance.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviousReview extends _PreviousReview {

    /**
     * Each interface method forwards to one of the helpers below, so the creation logic lives in
     * one place.
     */
    public static final JsonParser.DualCreator<PreviousReview> CREATOR = new JsonParser.DualCreator<PreviousReview>() {

        @Override
        public PreviousReview createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public PreviousReview[] newArray(int count) {
            return createArray(count);
        }

        @Override
        public PreviousReview parse(JSONObject source) throws JSONException {
            return readFromJson(source);
        }

        public PreviousReview[] createArray(int count) {
            return new PreviousReview[count];
        }

        // Constructs the review with the no-argument constructor and reads every field from the
        // parcel.
        public PreviousReview readFromParcel(Parcel source) {
            PreviousReview object = new PreviousReview();
            object.readFromParcel(source);
            return object;
        }

        // Constructs the review and fills it from JSON, and any parse failure surfaces as a
        // JSONException.
        public PreviousReview readFromJson(JSONObject source) throws JSONException {
            PreviousReview object = new PreviousReview();
            object.readFromJson(source);
            return object;
        }
    };
}
