/*
 * Message content for a quote with text; MessageWrapper parses message_content into this class for
 * both QUOTE and QUOTE_WITH_TEXT. The CREATOR fills an empty instance from a Parcel or JSON
 * through the base read methods. The class is not final, unlike QuoteWithAvailabilityMessage.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class QuoteWithTextMessage extends QuoteWithTextMessageBase implements MessageContent {
    public static final JsonParser.DualCreator<QuoteWithTextMessage> CREATOR = new JsonParser.DualCreator<QuoteWithTextMessage>() {
        @Override
        public final QuoteWithTextMessage createFromParcel(Parcel in) {
            QuoteWithTextMessage obj = new QuoteWithTextMessage();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public final QuoteWithTextMessage parse(JSONObject in) throws JSONException {
            QuoteWithTextMessage obj = new QuoteWithTextMessage();
            obj.readFromJson(in);
            return obj;
        }

        @Override
        public final QuoteWithTextMessage[] newArray(int size) {
            return new QuoteWithTextMessage[size];
        }
    };

    /**
     * Mirrors QuoteWithAvailabilityMessage.QuoteType value for value, but it is a distinct enum,
     * so a QuoteType from one class cannot be used where the other is expected.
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
         * Linear, case-sensitive scan: "REQUEST_PHONE_CONSULTATION" matches, while
         * "request_phone_consultation" or null returns null.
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
     * ENTIRE_PROJECT and HOURLY carry their own names as api strings.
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
