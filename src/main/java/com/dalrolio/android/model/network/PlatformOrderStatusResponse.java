/*
 * Holds an order-status response, built through CREATOR from JSON or a Parcel. The nested Brand
 * enum maps the API's brand string to its one constant.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlatformOrderStatusResponse extends OrderStatusResponseBase {
    public static final JsonParser.DualCreator<PlatformOrderStatusResponse> CREATOR = new JsonParser.DualCreator<PlatformOrderStatusResponse>() {
        @Override
        public PlatformOrderStatusResponse parse(JSONObject in) throws JSONException {
            PlatformOrderStatusResponse platformOrderStatusResponse = new PlatformOrderStatusResponse();
            platformOrderStatusResponse.readFromJson(in);
            return platformOrderStatusResponse;
        }

        @Override
        public PlatformOrderStatusResponse createFromParcel(Parcel in) {
            PlatformOrderStatusResponse platformOrderStatusResponse = new PlatformOrderStatusResponse();
            platformOrderStatusResponse.readFromParcel(in);
            return platformOrderStatusResponse;
        }

        @Override
        public PlatformOrderStatusResponse[] newArray(int size) {
            return new PlatformOrderStatusResponse[size];
        }
    };

    public enum Brand {
        GRUBHUB("grubhub");
        /**
         * Public and not final, so reassigning it would change what fromApiString matches.
         */
        public String apiString;

        private Brand(String str) {
            this.apiString = str;
        }

        /**
         * Case-sensitive lookup over the one constant; any other string, or null, gives null
         * rather than an error.
         */
        public static Brand fromApiString(String str) {
            for (Brand value : values()) {
                if (value.apiString.equals(str)) {
                    return value;
                }
            }
            return null;
        }
    }
}
