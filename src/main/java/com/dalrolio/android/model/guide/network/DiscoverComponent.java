/*
 * Builds a guide component holding businesses, an optional DiscoverManager, an icon path, an image
 * URL and a Type, either from a JSON object or from a Parcel through CREATOR. Parsing JSON
 * defaults businesses to an empty list and leaves every other field unset when its key is absent.
 * The Parcel path reads the fields in a fixed order, which must match the order they were written.
 */
package com.dalrolio.android.model.guide.network;

import android.os.Parcel;

import com.dalrolio.android.model.guide.network.DiscoverManager;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.parcelgen.JsonParser;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DiscoverComponent extends GuideComponent {

    public static final JsonParser.DualCreator<DiscoverComponent> CREATOR = new JsonParser.DualCreator<DiscoverComponent>() {
        @Override
        public DiscoverComponent parse(JSONObject in) throws JSONException {
            DiscoverComponent discoverComponent = new DiscoverComponent();
            // isNull is true both for a missing key and for JSON null, so either case gives an
            // empty list rather than null.
            if (!in.isNull("businesses")) {
                discoverComponent.businesses =  JsonUtil.parseJsonList(
                        in.optJSONArray("businesses"), YelpBusiness.CREATOR);
            } else {
                discoverComponent.businesses = new ArrayList<YelpBusiness>();
            }
            if (!in.isNull("discover_manager")) {
                // getJSONObject throws JSONException if the value is present but not an object,
                // and that exception propagates out of parse.
                discoverComponent.discoverManager =  DiscoverManager.CREATOR.parse(
                        in.getJSONObject("discover_manager"));
            }
            if (!in.isNull("icon_path")) {
                discoverComponent.iconPath = in.optString("icon_path");
            }
            if (!in.isNull("image_url")) {
                discoverComponent.imageUrl = in.optString("image_url");
            }
            if (!in.isNull("type")) {
                // An unrecognized type string makes fromApiString return null, the same result as
                // an absent key.
                discoverComponent.type = Type.fromApiString(in.optString("type"));
            }
            return discoverComponent;
        }

        @Override
        public DiscoverComponent[] newArray(int size) {
            return new DiscoverComponent[size];
        }

        @Override
        public DiscoverComponent createFromParcel(Parcel in) {
            DiscoverComponent discoverComponent = new DiscoverComponent();
            // readArrayList returns a raw list; the YelpBusiness class loader is needed to rebuild
            // its elements.
            discoverComponent.businesses = in.readArrayList(YelpBusiness.class.getClassLoader());
            discoverComponent.discoverManager = in.readParcelable(DiscoverManager.class.getClassLoader());
            discoverComponent.iconPath = (String) in.readValue(String.class.getClassLoader());
            discoverComponent.imageUrl = (String) in.readValue(String.class.getClassLoader());
            discoverComponent.type = (Type) in.readSerializable();
            return discoverComponent;
        }
    };

    public enum Type {
        DISCOVER_MANAGER("discover_manager"),
        CITY_IMAGE("city_image");

        public String apiString;

        Type(String s) {
            this.apiString = s;
        }

        /**
         * Linear scan over both constants; a null or unknown string matches nothing and returns
         * null rather than throwing.
         */
        public static Type fromApiString(String s) {
            for (Type type : Type.values()) {
                if (type.apiString.equals(s)) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Joins the apiStrings with commas and no spaces, so [DISCOVER_MANAGER, CITY_IMAGE] gives
         * "discover_manager,city_image"; an empty list gives "" and duplicates are kept.
         */
        public static String getCSVString(List<Type> types) {
            StringBuilder csvString = new StringBuilder();
            for (Type type : types) {
                // A comma precedes every element but the first, detected by the builder still
                // being empty.
                if (!csvString.toString().isEmpty()) {
                    csvString.append(",");
                }
                csvString.append(type.apiString);
            }
            return csvString.toString();
        }
    }
}
