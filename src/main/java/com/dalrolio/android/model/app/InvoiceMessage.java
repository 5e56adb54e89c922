/*
 * Carries an invoice as message content: its status, business name and photo, invoice link and an
 * integer amount, stored in InvoiceMessageBase. One CREATOR builds instances either from JSON or
 * from a parcel. Each path starts from the private empty constructor and lets the base read the
 * fields.
 */
package com.dalrolio.android.model.app;

import com.dalrolio.android.model.network.v2.MessageContent;
import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceMessage extends InvoiceMessageBase implements MessageContent {

    // Invoice Status enum
    public static enum InvoiceStatus {
        SUCCESS("SUCCESS"), PENDING("PENDING"), OPEN("OPEN"),
        CANCELED("CANCELED");
        public String apiString;
        InvoiceStatus(String value) {
            apiString = value;
        }

        /**
         * Statuses match exactly and in upper case, so "success" or null returns null, not
         * SUCCESS.
         */
        public static InvoiceStatus fromApiString(String value) {
            for (InvoiceStatus option : values()) {
                if (option.apiString.equals(value)) {
                    return option;
                }
            }
            return null;
        }
    }

    public InvoiceMessage(InvoiceStatus status,
            String businessName, String businessPhotoUrl, String invoiceUrl, int amount) {
        super(status, businessName, businessPhotoUrl, invoiceUrl, amount);
    }

    private InvoiceMessage() {
    }

    public static final JsonParser.DualCreator<InvoiceMessage> CREATOR = new JsonParser.DualCreator<InvoiceMessage>() {
        @Override
        public InvoiceMessage parse(JSONObject in) throws JSONException {
            InvoiceMessage object = new InvoiceMessage();
            // readFromJson may throw JSONException, which parse passes on to its caller unchanged.
            object.readFromJson(in);
            return object;
        }

        @Override
        public InvoiceMessage createFromParcel(Parcel in) {
            // Same empty-then-fill pattern as parse, but the values come from the parcel in the
            // order the base writes them.
            InvoiceMessage object = new InvoiceMessage();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public InvoiceMessage[] newArray(int size) {
            return new InvoiceMessage[size];
        }
    };
}
