/*
 * Models a component built from JSON or a Parcel through CREATOR. Each path creates an empty
 * instance and then fills it through readFromJson or readFromParcel. The nested Type enum pairs
 * each component kind with its API string and converts between the two.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverComponent extends DiscoverBase {

    public static final JsonParser.DualCreator<DiscoverComponent> CREATOR = new JsonParser.DualCreator<DiscoverComponent>() {

        @Override
        public DiscoverComponent parse(JSONObject obj) throws JSONException {
            DiscoverComponent component = new DiscoverComponent();
            component.readFromJson(obj);
            return component;
        }

        @Override
        public DiscoverComponent[] newArray(int size) {
            return new DiscoverComponent[size];
        }

        @Override
        public DiscoverComponent createFromParcel(Parcel source) {
            DiscoverComponent component = new DiscoverComponent();
            component.readFromParcel(source);
            return component;
        }
    };

    public enum Type {
        DISCOVER_MANAGER("discover_manager"),
        CITY_IMAGE("city_image");

        public String apiString;

        Type(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Get the {@link Type} that matches the given api string
         *
         * @return the matching enum value or null if not found
         */
        public static Type fromApiString(String apiString) {
            // The comparison is exact and case-sensitive. A null argument matches nothing, and
            // neither does an unknown string, so both yield null and callers must handle that.
            for (Type type : Type.values()) {
                if (type.apiString.equals(apiString)) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Get a comma separated string of api strings for the given {@link Type} elements
         */
        public static String getCSVString(Type... types) {
            StringBuilder apiString = new StringBuilder();
            for (Type type : types) {
                // The builder is empty only before the first append, so commas go between entries
                // and never before the first. For example, DISCOVER_MANAGER, CITY_IMAGE gives
                // "discover_manager,city_image", and no arguments give an empty string.
                if (!apiString.toString().isEmpty()) {
                    apiString.append(",");
                }
                apiString.append(type.apiString);
            }
            return apiString.toString();
        }
    }
}
