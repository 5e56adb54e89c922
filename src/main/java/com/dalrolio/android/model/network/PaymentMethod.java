/*
 * Payment method model built from JSON or a Parcel, with equality defined by its type, id and
 * description.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMethod extends _PaymentMethod {
    public static final JsonParser.DualCreator<PaymentMethod> CREATOR = new JsonParser.DualCreator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel source) {
            PaymentMethod modelObject = new PaymentMethod();
            modelObject.readFromParcel(source);
            return modelObject;
        }

        @Override
        public PaymentMethod parse(JSONObject json) throws JSONException {
            PaymentMethod modelObject = new PaymentMethod();
            modelObject.readFromJson(json);
            return modelObject;
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };

    /**
     * Two methods match only when all three fields are equal by equals; any other object,
     * including null, gives false because the instanceof check fails. Subclass instances pass that
     * check, so they can equal a PaymentMethod.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof PaymentMethod) {
            PaymentMethod other = (PaymentMethod) o;

            result = type.equals(other.type)
                    && id.equals(other.id)
                    && description.equals(other.description);
        }
        return result;
    }
}
