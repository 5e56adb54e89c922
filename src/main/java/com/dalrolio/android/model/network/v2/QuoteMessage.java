/*
 * Network-side quote model with the same two API-string enums. Its DualCreator can build an
 * instance either from a Parcel through readFromParcel or from a JSONObject through readFromJson.
 * In both cases the creator starts from the implicit no-argument constructor and lets the
 * inherited reader fill the fields.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONObject;

public class QuoteMessage extends NetworkQuoteMessageBase implements NetworkQuoteMessageContract {
    public static final JsonParser.DualCreator<QuoteMessage> CREATOR;

    public enum PaymentFrequency {
        ENTIRE_PROJECT("ENTIRE_PROJECT"),
        HOURLY("HOURLY");
        
        public String apiString;

        private PaymentFrequency(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Exact, case-sensitive match on apiString. Unknown text or null returns null rather than
         * throwing.
         */
        public static PaymentFrequency fromApiString(String apiString) {
            for (PaymentFrequency x : values()) {
                if (x.apiString.equals(apiString)) {
                    return x;
                }
            }
            return null;
        }
    }

    public enum QuoteType {
        FIXED("FIXED"),
        RANGE("RANGE"),
        NOT_ENOUGH_INFORMATION("NOT_ENOUGH_INFORMATION"),
        UNABLE_TO_SERVICE("UNABLE_TO_SERVICE");
        
        public String apiString;

        private QuoteType(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Linear scan over the four constants; for example, "RANGE" gives RANGE and "range" gives
         * null.
         */
        public static QuoteType fromApiString(String apiString) {
            for (QuoteType x : values()) {
                if (x.apiString.equals(apiString)) {
                    return x;
                }
            }
            return null;
        }
    }

    static {
        CREATOR = new JsonParser.DualCreator<QuoteMessage>() {
            @Override
            public QuoteMessage[] newArray(int size) {
                return new QuoteMessage[size];
            }

            @Override
            public QuoteMessage createFromParcel(Parcel source) {
                QuoteMessage object = new QuoteMessage();
                object.readFromParcel(source);
                return object;
            }

            @Override
            public QuoteMessage parse(JSONObject source) {
                // Each parse call makes a fresh object, so parsed results never share state.
                QuoteMessage object = new QuoteMessage();
                object.readFromJson(source);
                return object;
            }
        };
    }
}
