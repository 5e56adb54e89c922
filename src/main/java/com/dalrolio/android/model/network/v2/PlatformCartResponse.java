/*
 * Cart availability response built from a Parcel or JSON by the CREATOR. Both creator paths
 * construct it through the public no-arg constructor before reading. That constructor seeds
 * recartStatus with NOT_APPLICABLE, so the field holds a value even before the base read runs.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlatformCartResponse extends PlatformCartResponseBase {
    public static final JsonParser.DualCreator<PlatformCartResponse> CREATOR = new JsonParser.DualCreator<PlatformCartResponse>() {
        @Override
        public final PlatformCartResponse createFromParcel(Parcel in) {
            PlatformCartResponse obj = new PlatformCartResponse();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public final PlatformCartResponse parse(JSONObject in) throws JSONException {
            PlatformCartResponse obj = new PlatformCartResponse();
            obj.readFromJson(in);
            return obj;
        }

        @Override
        public final PlatformCartResponse[] newArray(int size) {
            return new PlatformCartResponse[size];
        }
    };

    /**
     * Unlike RecartStatus, an unknown availability string maps to null here, so callers must
     * handle a null status.
     */
    public enum AvailabilityStatus {
        AVAILABLE_FOR_WEBVIEW("available_for_webview"),
        AVAILABLE_FOR_NATIVE("available_for_native"),
        UNAVAILABLE_FOR_ADDRESS("unavailable_for_address"),
        UNAVAILABLE("unavailable");

        public String apiString;

        public static AvailabilityStatus fromApiString(String apiString) {
            for (AvailabilityStatus enumValue : values()) {
                if (enumValue.apiString.equals(apiString)) {
                    return enumValue;
                }
            }
            return null;
        }

        private AvailabilityStatus(String apiString) {
            this.apiString = apiString;
        }
    }

    public enum RecartStatus {
        SUCCESS("success"),
        PARTIAL_SUCCESS("partial_success"),
        FAILURE("failure"),
        NOT_APPLICABLE("not_applicable");

        public String apiString;

        /**
         * Falls back to NOT_APPLICABLE instead of null; for example, "succeeded" or null both give
         * NOT_APPLICABLE, so this lookup never returns null.
         */
        public static RecartStatus fromApiString(String apiString) {
            for (RecartStatus enumValue : values()) {
                if (enumValue.apiString.equals(apiString)) {
                    return enumValue;
                }
            }
            return NOT_APPLICABLE;
        }

        private RecartStatus(String apiString) {
            this.apiString = apiString;
        }
    }

    /**
     * Runs before readFromParcel or readFromJson in both creator paths, so NOT_APPLICABLE remains
     * unless the base read assigns another value.
     */
    public PlatformCartResponse() {
        this.recartStatus = RecartStatus.NOT_APPLICABLE;
    }
}
