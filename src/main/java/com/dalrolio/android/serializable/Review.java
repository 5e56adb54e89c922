package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated resource for Review
 **/
public class Review extends _Review {
    /**
     * Creator for parceling and JSON parsing; subclasses such as ReviewBroadcast define their own
     * creator.
     */
    public static final JsonParser.DualCreator<Review> CREATOR = new JsonParser.DualCreator<Review>() {
        public Review parse(JSONObject in) throws JSONException {
            Review review = new Review();
            review.parseFromJson(in);
            return review;
        }

        public Review createFromParcel(Parcel in) {
            Review review = new Review();
            review.readFromParcel(in);
            return review;
        }

        public Review[] newArray(int size) {
            return new Review[size];
        }
    };
}
