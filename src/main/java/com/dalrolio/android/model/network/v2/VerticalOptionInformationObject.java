/*
 * Describes a vertical-option record that is built from JSON or a Parcel through its CREATOR, and
 * maps API strings onto the VerticalOption enum.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class VerticalOptionInformationObject extends ParcelableModel {
    /**
     * Each path creates an empty instance and then fills it with the inherited readFromJson or
     * readFromParcel, so a new field only needs handling in those readers.
     */
    public static final JsonParser.DualCreator<VerticalOptionInformationObject> CREATOR = new JsonParser.DualCreator<VerticalOptionInformationObject>() {
        @Override
        public VerticalOptionInformationObject parse(JSONObject inJson) throws JSONException {
            VerticalOptionInformationObject result = new VerticalOptionInformationObject();
            result.readFromJson(inJson);
            return result;
        }

        @Override
        public VerticalOptionInformationObject createFromParcel(Parcel source) {
            VerticalOptionInformationObject result = new VerticalOptionInformationObject();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public VerticalOptionInformationObject[] newArray(int size) {
            return new VerticalOptionInformationObject[size];
        }
    };

    public static enum VerticalOption {
        AT_BUSINESS("at_business"),
        AT_CUSTOMER("at_customer");

        public String apiString;

        private VerticalOption(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Does a linear, case-sensitive match against each constant's apiString, so "at_customer"
         * gives AT_CUSTOMER, while "AT_CUSTOMER", an unknown value or null all give null.
         */
        public static VerticalOption fromApiString(String value) {
            VerticalOption[] options = values();
            for (VerticalOption verticalOption : options) {
                if (verticalOption.apiString.equals(value))
                    return verticalOption;

            }
            // Callers must handle this null for any string that no constant carries.
            return null;
        }
    }
}
