/*
 * Describes how an order is fulfilled: a fulfillment type, id, start and end values, a fare quote
 * token, a cursor, an expiration, and a vertical with its option. It can be built directly from
 * all of these fields, created blank, or rebuilt from a Parcel or JSON through CREATOR. CREATOR
 * fills a blank instance via the base read methods. Vertical and VerticalOption translate
 * lowercase API codes to constants.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.android.modelsupport.ApiModel;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FulfillmentInfo extends FulfillmentInfoBase implements ApiModel {
    /**
     * Relies on the public no-argument constructor; each path returns a new instance populated by
     * the base class.
     */
    public static final JsonParser.DualCreator<FulfillmentInfo> CREATOR = new JsonParser.DualCreator<FulfillmentInfo>() {
        @Override
        public FulfillmentInfo[] newArray(int size) {
            return new FulfillmentInfo[size];
        }

        @Override
        public FulfillmentInfo createFromParcel(Parcel in) {
            FulfillmentInfo object = new FulfillmentInfo();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public FulfillmentInfo parse(JSONObject in) throws JSONException {
            FulfillmentInfo object = new FulfillmentInfo();
            object.readFromJson(in);
            return object;
        }
    };

    public enum Vertical {
        FOOD("food");

        public String apiString;

        private Vertical(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Only "food" is recognised; any other string, a different case, or null returns null.
         */
        public static Vertical fromApiString(String apiString) {
            for (Vertical value : values()) {
                if (value.apiString.equals(apiString)) {
                    return value;
                }
            }
            return null;
        }
    }

    public enum VerticalOption {
        AT_BUSINESS("at_business"),
        AT_CUSTOMER("at_customer");
        
        public String apiString;

        private VerticalOption(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Exact match on "at_business" or "at_customer"; anything else, including null or a
         * different case, returns null.
         */
        public static VerticalOption fromApiString(String apiString) {
            for (VerticalOption value : values()) {
                if (value.apiString.equals(apiString)) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * Forwards every argument unchanged to the base constructor; no checks are made here.
     */
    public FulfillmentInfo(FulfillmentType type, String id, String start, String end, String fareQuoteToken, String cursor, ExpirationTime expiration, Vertical vertical, VerticalOption verticalOption) {
        super(type, id, start, end, fareQuoteToken, cursor, expiration, vertical, verticalOption);
    }

    /**
     * Blank instance that CREATOR fills from a Parcel or JSON.
     */
    public FulfillmentInfo() {
    }
}
