/*
 * Opening hours for one day of an ordering menu, readable from a Parcel or JSON through the
 * CREATOR. The day is held as an enum and the open and close times as strings. Its getters are
 * final pass-throughs to the base class.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderingMenuHours extends OrderingMenuHoursBase {
    public static final JsonParser.DualCreator<OrderingMenuHours> CREATOR = new JsonParser.DualCreator<OrderingMenuHours>() {
        @Override
        public final OrderingMenuHours createFromParcel(Parcel in) {
            OrderingMenuHours obj = new OrderingMenuHours();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public final OrderingMenuHours parse(JSONObject in) throws JSONException {
            OrderingMenuHours obj = new OrderingMenuHours();
            obj.readFromJson(in);
            return obj;
        }

        @Override
        public final OrderingMenuHours[] newArray(int size) {
            return new OrderingMenuHours[size];
        }
    };

    /**
     * Api strings are the lowercase day names, so "friday" maps to FRIDAY while "Friday" matches
     * nothing.
     */
    public enum Day {
        MONDAY("monday"),
        TUESDAY("tuesday"),
        WEDNESDAY("wednesday"),
        THURSDAY("thursday"),
        FRIDAY("friday"),
        SATURDAY("saturday"),
        SUNDAY("sunday");

        public String apiString;

        /**
         * Returns null for any unmatched or null input rather than throwing.
         */
        public static Day fromApiString(String apiString) {
            for (Day enumValue : values()) {
                if (enumValue.apiString.equals(apiString)) {
                    return enumValue;
                }
            }
            return null;
        }

        private Day(String apiString) {
            this.apiString = apiString;
        }
    }

    @Override
    public final Day getDay() {
        return super.getDay();
    }

    /**
     * Times come back as the stored strings, with no parsing or validation here.
     */
    @Override
    public final String getOpenTime() {
        return super.getOpenTime();
    }

    @Override
    public final String getCloseTime() {
        return super.getCloseTime();
    }
}
