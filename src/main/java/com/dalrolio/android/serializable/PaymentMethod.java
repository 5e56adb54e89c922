/*
 * Describes a payment method that is built from JSON or a Parcel through CREATOR. Two payment
 * methods are equal when their payment type, last four digits and label all match.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMethod extends _PaymentMethod {
    /**
     * Both creation paths create an instance with the package-private constructor and then fill
     * it. createFromParcel and parse delegate to the two createPaymentMethod overloads.
     */
    public static final JsonParser.DualCreator<PaymentMethod> CREATOR = new JsonParser.DualCreator<PaymentMethod>() {
        public PaymentMethod[] createArray(int size) {
            return new PaymentMethod[size];
        }

        public PaymentMethod createPaymentMethod(Parcel in) {
            PaymentMethod obj = new PaymentMethod();
            obj.readFromParcel(in);
            return obj;
        }

        public PaymentMethod createFromParcel(Parcel source) {
            return createPaymentMethod(source);
        }

        public PaymentMethod[] newArray(int size) {
            return createArray(size);
        }

        public PaymentMethod createPaymentMethod(JSONObject json) throws JSONException {
            PaymentMethod obj = new PaymentMethod();
            obj.readFromJson(json);
            return obj;
        }

        public PaymentMethod parse(JSONObject json) throws JSONException {
            return createPaymentMethod(json);
        }
    };

    PaymentMethod() {
    }

    /**
     * Lets subclasses build a payment method directly from its three fields, which the superclass
     * stores.
     */
    protected PaymentMethod(String paymentType, String label, String lastFourDigits) {
        super(paymentType, label, lastFourDigits);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PaymentMethod) {
            PaymentMethod other = (PaymentMethod) o;

            // The check uses instanceof, so a subclass instance can equal a plain PaymentMethod
            // when its three fields match.
            return paymentType.equals(other.paymentType)
                && lastFourDigits.equals(other.lastFourDigits)
                && label.equals(other.label);
        }
        return false;
    }
}
