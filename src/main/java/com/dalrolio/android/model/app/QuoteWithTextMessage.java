/*
 * Parcelable quote message that also serves as MessageContent. The CREATOR restores a blank
 * instance through readFromParcel, and the public constructor passes all seven quote values to the
 * base class in the order given. Two enums map the API's frequency and quote-type strings to
 * constants.
 */
package com.dalrolio.android.model.app;

import com.dalrolio.android.model.network.v2.MessageContent;
import android.os.Parcel;
import android.os.Parcelable;

public final class QuoteWithTextMessage extends QuoteMessageBase implements MessageContent {
    public static final Parcelable.Creator<QuoteWithTextMessage> CREATOR = new Parcelable.Creator<QuoteWithTextMessage>() {
        @Override
        public QuoteWithTextMessage[] newArray(final int size) {
            return new QuoteWithTextMessage[size];
        }

        @Override
        public QuoteWithTextMessage createFromParcel(final Parcel in) {
            QuoteWithTextMessage quoteWithTextMessage = new QuoteWithTextMessage();
            quoteWithTextMessage.readFromParcel(in);
            return quoteWithTextMessage;
        }

    };

    private QuoteWithTextMessage() {
    }

    /**
     * The min, max and estimate ints are forwarded unchanged, and no range check between them
     * happens here.
     */
    public QuoteWithTextMessage(final PaymentFrequency frequency, final QuoteType type, final String text,
                                final String terms, final int min, final int max,
                                final int estimate) {
        super(frequency, type, text, terms, min, max, estimate);
    }

    /**
     * Each API string equals its constant's name, so fromApiString("HOURLY") gives the same result
     * as valueOf("HOURLY"). An unknown string or null returns null here, where valueOf would
     * throw.
     */
    public enum PaymentFrequency {
        ENTIRE_PROJECT("ENTIRE_PROJECT"),
        HOURLY("HOURLY");

        public String apiString;

        PaymentFrequency(String str) {
            apiString = str;
        }

        public static PaymentFrequency fromApiString(String input) {
            for (PaymentFrequency c : values()) {
                if (c.apiString.equals(input)) {
                    return c;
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

        QuoteType(String str) {
            apiString = str;
        }

        /**
         * Matching is case-sensitive, so "fixed" returns null rather than FIXED.
         */
        public static QuoteType fromApiString(String input) {
            for (QuoteType c : values()) {
                if (c.apiString.equals(input)) {
                    return c;
                }
            }
            return null;
        }
    }
}
