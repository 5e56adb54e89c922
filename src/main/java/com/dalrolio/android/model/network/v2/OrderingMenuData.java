/*
 * Menu payload whose three getters are overridden as final pass-throughs to the base class.
 * Callers see the base values, and no subclass can change how they are read. The CREATOR builds
 * instances from a Parcel or JSON through the base read methods.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderingMenuData extends OrderingMenuDataBase {
    public static final JsonParser.DualCreator<OrderingMenuData> CREATOR = new JsonParser.DualCreator<OrderingMenuData>() {
        @Override
        public final OrderingMenuData createFromParcel(Parcel in) {
            OrderingMenuData obj = new OrderingMenuData();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public final OrderingMenuData parse(JSONObject in) throws JSONException {
            OrderingMenuData obj = new OrderingMenuData();
            obj.readFromJson(in);
            return obj;
        }

        @Override
        public final OrderingMenuData[] newArray(int size) {
            return new OrderingMenuData[size];
        }
    };
    /**
     * Returns whatever list the base holds; no copy and no null check are added here.
     */
    @Override
    public final List<OrderingMenuCategory> getCategories() {
        return super.getCategories();
    }

    public enum Brand {
        GRUBHUB("grubhub");

        public String apiString;

        /**
         * Only the single constant's apiString matches exactly; any other string, including one in
         * a different case, or null returns null.
         */
        public static Brand fromApiString(String apiString) {
            for (Brand enumValue : values()) {
                if (enumValue.apiString.equals(apiString)) {
                    return enumValue;
                }
            }
            return null;
        }

        private Brand(String apiString) {
            this.apiString = apiString;
        }
    }

    @Override
    public final List<VerticalOptionInformationObject> getVerticalOptions() {
        return super.getVerticalOptions();
    }

    @Override
    public final OrderingMenuDetails getDetails() {
        return super.getDetails();
    }
}
