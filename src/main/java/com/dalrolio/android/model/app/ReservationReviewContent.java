/*
 * Reservation content item that can be rebuilt in two ways: from a Parcel through readFromParcel,
 * or from a JSON object through readFromJson. Both work on a blank instance made with the public
 * no-argument constructor. ContentType maps the API's type string to a constant.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see ReservationContentBase
 */
public class ReservationReviewContent extends ReservationContentBase {
    /**
     * Unlike a plain Parcelable creator, this DualCreator also offers parse. A JSONException
     * raised while reading is not caught and reaches the caller of parse.
     */
    public static final JsonParser.DualCreator<ReservationReviewContent> CREATOR = new JsonParser.DualCreator<ReservationReviewContent>() {
        @Override
        public ReservationReviewContent[] newArray(final int size) {
            return new ReservationReviewContent[size];
        }

        @Override
        public ReservationReviewContent createFromParcel(final Parcel in) {
            ReservationReviewContent reservationReviewContent = new ReservationReviewContent();
            reservationReviewContent.readFromParcel(in);
            return reservationReviewContent;
        }

        @Override
        public ReservationReviewContent parse(final JSONObject jsonObject) throws JSONException {
            ReservationReviewContent reservationReviewContent = new ReservationReviewContent();
            reservationReviewContent.readFromJson(jsonObject);
            return reservationReviewContent;
        }
    };

    public enum ContentType {
        REVIEW_COUNT("review_count"),
        REVIEW_QUOTE("review_quote"),
        RESERVATIONS_MADE_TODAY("reservations_made_today"),
        TIMESLOTS_LEFT("timeslots_left");

        public String apiString;

        ContentType(final String str) {
            apiString = str;
        }

        /**
         * Matches lowercase names such as "review_quote" exactly; an unknown type or null gives
         * null, not an exception.
         */
        public static ContentType fromApiString(final String input) {
            for (ContentType c : values()) {
                if (c.apiString.equals(input)) {
                    return c;
                }
            }
            return null;
        }
    }

    public ReservationReviewContent(final ContentType type, String title, String subTitle, String content, String author, String buttonText, String buttonUrl) {
        super(type, title, subTitle, content, author, buttonText, buttonUrl);
    }

    /**
     * Both creator methods above start from this empty instance.
     */
    public ReservationReviewContent() {}
}
