/*
 * Parcelable app-side quote. It pairs payment-frequency and quote-type enums, each constant
 * carrying the string used by the API, with a creator that rebuilds instances from a Parcel. The
 * public constructor passes every field straight to QuoteMessageBase. The private no-argument
 * constructor exists for the creator, which then fills the object through the inherited
 * readFromParcel.
 */
package com.dalrolio.android.model.app;

import com.dalrolio.android.model.network.v2.NetworkQuoteMessageContract;
import android.os.Parcel;
import android.os.Parcelable;

public class QuoteMessage extends QuoteMessageBase implements NetworkQuoteMessageContract {
    public static final Parcelable.Creator<QuoteMessage> CREATOR;

    public enum PaymentFrequency {
        ENTIRE_PROJECT("ENTIRE_PROJECT"),
        HOURLY("HOURLY");
        
        public String apiString;

        private PaymentFrequency(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Linear, case-sensitive scan over the constants. "HOURLY" gives HOURLY, while "hourly",
         * an unknown string or null gives null, because equals(null) is false.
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
         * Same lookup as PaymentFrequency: an exact match returns the constant, and anything else,
         * including null, returns null.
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
        CREATOR = new Parcelable.Creator<QuoteMessage>() {
            @Override
            public QuoteMessage[] newArray(int size) {
                return new QuoteMessage[size];
            }

            @Override
            public QuoteMessage createFromParcel(Parcel source) {
                // The object starts empty from the private constructor; readFromParcel supplies
                // every field.
                QuoteMessage object = new QuoteMessage();
                object.readFromParcel(source);
                return object;
            }
        };
    }

    private QuoteMessage() {
    }

    /**
     * The six arguments reach the base constructor unchanged and in the same order.
     */
    public QuoteMessage(PaymentFrequency paymentFrequency, QuoteType quoteType, String quoteText, int fixedPriceInCentsLowRange, int fixedPriceInCentsHighRange, int fixedPriceInCentsInputValue) {
        super(paymentFrequency, quoteType, quoteText, fixedPriceInCentsLowRange, fixedPriceInCentsHighRange, fixedPriceInCentsInputValue);
    }
}
