/*
 * Message content for a quote with availability; MessageWrapper picks this class when messageType
 * is QUOTE_WITH_AVAILABILITY. The CREATOR builds it from a Parcel or JSON by filling an empty
 * instance through the base read methods. Both nested enums duplicate those of
 * QuoteWithTextMessage.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class QuoteWithAvailabilityMessage extends QuoteWithAvailabilityMessageBase implements MessageContent {
    public static final JsonParser.DualCreator<QuoteWithAvailabilityMessage> CREATOR = new JsonParser.DualCreator<QuoteWithAvailabilityMessage>() {
        @Override
        public final QuoteWithAvailabilityMessage createFromParcel(Parcel in) {
            QuoteWithAvailabilityMessage obj = new QuoteWithAvailabilityMessage();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public final QuoteWithAvailabilityMessage parse(JSONObject in) throws JSONException {
            QuoteWithAvailabilityMessage obj = new QuoteWithAvailabilityMessage();
            obj.readFromJson(in);
            return obj;
        }

        @Override
        public final QuoteWithAvailabilityMessage[] newArray(int size) {
            return new QuoteWithAvailabilityMessage[size];
        }
    };

    /**
     * Has the same constants and api strings as QuoteWithTextMessage.QuoteType but is a separate
     * type, so values cannot be assigned across the two. Convert through apiString and
     * fromApiString, for example RANGE to "RANGE" and back.
     */
    public enum QuoteType {
        FIXED("FIXED"),
        RANGE("RANGE"),
        NOT_ENOUGH_INFORMATION("NOT_ENOUGH_INFORMATION"),
        UNABLE_TO_SERVICE("UNABLE_TO_SERVICE"),
        REQUEST_IN_PERSON_CONSULTATION("REQUEST_IN_PERSON_CONSULTATION"),
        REQUEST_PHONE_CONSULTATION("REQUEST_PHONE_CONSULTATION");

        public String apiString;

        /**
         * Case-sensitive exact match, so "fixed" or null returns null.
         */
        public static QuoteType fromApiString(String apiString) {
            for (QuoteType enumValue : values()) {
                if (enumValue.apiString.equals(apiString)) {
                    return enumValue;
                }
            }
            return null;
        }

        private QuoteType(String apiString) {
            this.apiString = apiString;
        }
    }

    /**
     * ENTIRE_PROJECT and HOURLY map to identical upper-case strings, matching the enum of the same
     * name in QuoteWithTextMessage.
     */
    public enum PaymentFrequency {
        ENTIRE_PROJECT("ENTIRE_PROJECT"),
        HOURLY("HOURLY");

        public String apiString;

        /**
         * Unmatched or null input returns null rather than a default frequency.
         */
        public static PaymentFrequency fromApiString(String apiString) {
            for (PaymentFrequency enumValue : values()) {
                if (enumValue.apiString.equals(apiString)) {
                    return enumValue;
                }
            }
            return null;
        }

        private PaymentFrequency(String apiString) {
            this.apiString = apiString;
        }
    }
}
