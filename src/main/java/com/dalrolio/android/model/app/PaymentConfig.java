/*
 * Wraps the payment settings as an Android Parcelable. The CREATOR rebuilds an instance by filling
 * a blank object through readFromParcel, while the public constructor hands the processor and
 * account id straight to the base class. PaymentProcessor maps the API's processor string to a
 * constant.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentConfig extends PaymentConfigBase {
    public static final Parcelable.Creator<PaymentConfig> CREATOR = new Parcelable.Creator<PaymentConfig>() {
        @Override
        public PaymentConfig[] newArray(final int size) {
            return new PaymentConfig[size];
        }

        @Override
        public PaymentConfig createFromParcel(final Parcel in) {
            PaymentConfig paymentConfig = new PaymentConfig();
            paymentConfig.readFromParcel(in);
            return paymentConfig;
        }

    };

    private PaymentConfig() {
    }

    public PaymentConfig(final PaymentProcessor paymentProcessor, final String mBusinessAccountId) {
        super(paymentProcessor, mBusinessAccountId);
    }

    public enum PaymentProcessor {
        BRAINTREE("BRAINTREE");

        public String apiString;

        PaymentProcessor(final String str) {
            apiString = str;
        }

        /**
         * Matching is exact and case-sensitive, so any string other than "BRAINTREE", including
         * null, returns null rather than throwing.
         */
        public static PaymentProcessor fromApiString(final String input) {
            for (PaymentProcessor c : values()) {
                if (c.apiString.equals(input)) {
                    return c;
                }
            }
            return null;
        }
    }
}
