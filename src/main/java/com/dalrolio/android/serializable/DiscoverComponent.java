/*
 * Discover component model with a CREATOR for Parcel and JSON input, plus a Type enum that maps
 * between constants and their API strings. fromApiString turns a received string into a constant,
 * and getCSVString turns a set of constants into one comma-separated value.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverComponent extends _DiscoverComponent {
    public static final JsonParser.DualCreator<DiscoverComponent> CREATOR = new JsonParser.DualCreator<DiscoverComponent>() {

        @Override
        public DiscoverComponent createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        @Override
        public DiscoverComponent[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public DiscoverComponent parse(JSONObject jsonObject) throws JSONException {
            return fromJson(jsonObject);
        }

        public DiscoverComponent[] createArray(int size) {
            return new DiscoverComponent[size];
        }

        public DiscoverComponent fromParcel(Parcel in) {
            DiscoverComponent component = new DiscoverComponent();
            component.readFromParcel(in);
            return component;
        }

        public DiscoverComponent fromJson(JSONObject jsonObject) throws JSONException {
            DiscoverComponent component = new DiscoverComponent();
            component.readFromJson(jsonObject);
            return component;
        }
    };

    @SuppressWarnings("unused")
    public static enum Type {
        DISCOVER_MANAGER("discover_manager"),
        CITY_IMAGE("city_image");

        public String apiString;

        private Type(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Linear scan over all constants; an unknown string, or null, returns null rather than
         * throwing, so callers must check the result.
         */
        public static Type fromApiString(String apiString) {
            for (Type type : Type.values()) {
                if (type.apiString.equals(apiString)) {
                    return type;
                }
            }
            return null;
        }

        public static String getCSVString(Type... types) {
            StringBuilder builder = new StringBuilder();
            for (Type type : types) {
                // A comma goes in before every item except the first, detected by the builder
                // still being empty; e.g. (DISCOVER_MANAGER, CITY_IMAGE) gives
                // "discover_manager,city_image", and no arguments give an empty string.
                if (!builder.toString().isEmpty()) {
                    builder.append(",");
                }
                builder.append(type.apiString);
            }
            return builder.toString();
        }
    }
}
