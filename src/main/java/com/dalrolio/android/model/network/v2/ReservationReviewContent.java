/*
 * Content item typed by ContentType, built from a Parcel or JSON by the CREATOR, which fills an
 * empty instance through the base read methods.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ReservationReviewContent extends ReservationReviewContentBase {
    /**
     * Both creator paths start from the implicit public no-arg constructor, since the class
     * declares none.
     */
    public static final JsonParser.DualCreator<ReservationReviewContent> CREATOR = new JsonParser.DualCreator<ReservationReviewContent>() {
        @Override
        public final ReservationReviewContent createFromParcel(Parcel in) {
            ReservationReviewContent obj = new ReservationReviewContent();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public final ReservationReviewContent parse(JSONObject in) throws JSONException {
            ReservationReviewContent obj = new ReservationReviewContent();
            obj.readFromJson(in);
            return obj;
        }

        @Override
        public final ReservationReviewContent[] newArray(int size) {
            return new ReservationReviewContent[size];
        }
    };

    /**
     * Api strings are snake case; for example, RESERVATIONS_MADE_TODAY corresponds to
     * "reservations_made_today".
     */
    public enum ContentType {
        REVIEW_COUNT("review_count"),
        REVIEW_QUOTE("review_quote"),
        RESERVATIONS_MADE_TODAY("reservations_made_today"),
        TIMESLOTS_LEFT("timeslots_left");

        public String apiString;

        /**
         * Loops over values() comparing apiString with equals, so "Review_Count", an unlisted type
         * or null returns null, and callers must handle an unrecognized content type.
         */
        public static ContentType fromApiString(String apiString) {
            for (ContentType enumValue : values()) {
                if (enumValue.apiString.equals(apiString)) {
                    return enumValue;
                }
            }
            return null;
        }

        private ContentType(String apiString) {
            this.apiString = apiString;
        }
    }
}
