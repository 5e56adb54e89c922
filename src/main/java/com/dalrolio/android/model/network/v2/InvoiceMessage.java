/*
 * Represents an invoice as a kind of message content, rebuilt from a Parcel or JSON through
 * CREATOR, which fills a blank instance via the base read methods. InvoiceStatus maps the
 * upper-case API status strings to constants.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceMessage extends InvoiceMessageBase implements MessageContent {
    /**
     * Each path returns a new instance populated by the base class from the given source.
     */
    public static final JsonParser.DualCreator<InvoiceMessage> CREATOR = new JsonParser.DualCreator<InvoiceMessage>() {
        @Override
        public InvoiceMessage[] newArray(int size) {
            return new InvoiceMessage[size];
        }

        @Override
        public InvoiceMessage createFromParcel(Parcel in) {
            InvoiceMessage object = new InvoiceMessage();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public InvoiceMessage parse(JSONObject in) throws JSONException {
            InvoiceMessage object = new InvoiceMessage();
            object.readFromJson(in);
            return object;
        }
    };

    public enum InvoiceStatus {
        SUCCESS("SUCCESS"),
        PENDING("PENDING"),
        OPEN("OPEN"),
        CANCELED("CANCELED");
        
        public String apiString;

        private InvoiceStatus(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Exact, case-sensitive match: "OPEN" gives OPEN, while "open", null or an unknown status
         * gives null, so callers need a null branch.
         */
        public static InvoiceStatus fromApiString(String apiString) {
            for (InvoiceStatus value : values()) {
                if (value.apiString.equals(apiString)) {
                    return value;
                }
            }
            return null;
        }
    }
}
