/*
 * Holds special opening hours for a business, with fields in the generated superclass. It adds a
 * CREATOR that restores an instance from JSON or a Parcel by filling an empty object.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONObject;

public class BusinessSpecialHours extends _BusinessSpecialHours {

    /**
     * Both factory methods use the implicit public constructor, then delegate all field reading to
     * the superclass.
     */
    public static final JsonParser.DualCreator<BusinessSpecialHours> CREATOR = new JsonParser.DualCreator<BusinessSpecialHours>() {
        @Override
        public BusinessSpecialHours parse(JSONObject in) throws org.json.JSONException {
            BusinessSpecialHours object = new BusinessSpecialHours();
            object.readFromJson(in);
            return object;
        }

        @Override
        public BusinessSpecialHours createFromParcel(Parcel in) {
            BusinessSpecialHours object = new BusinessSpecialHours();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public BusinessSpecialHours[] newArray(int size) {
            return new BusinessSpecialHours[size];
        }

    };

}
