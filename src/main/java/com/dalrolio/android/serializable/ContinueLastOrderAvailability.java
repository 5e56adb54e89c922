/*
 * Adds only a CREATOR to the _ContinueLastOrderAvailability base, giving Parcel unpacking and JSON
 * parsing code one place to obtain instances. Both routes start from a blank instance made by the
 * no-argument constructor and hand it to the base class's readFromParcel or readFromJson to fill.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ContinueLastOrderAvailability extends _ContinueLastOrderAvailability {
    /**
     * Android finds this public static CREATOR field by name when unparcelling, so it must keep
     * its name and modifiers.
     */
    public static final JsonParser.DualCreator<ContinueLastOrderAvailability> CREATOR = new JsonParser.DualCreator<ContinueLastOrderAvailability>() {
        @Override
        public ContinueLastOrderAvailability createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        @Override
        public ContinueLastOrderAvailability[] newArray(int size) {
            // Parcel uses this to allocate typed arrays of the requested size, with every slot
            // starting null.
            return createArray(size);
        }

        @Override
        public ContinueLastOrderAvailability parse(JSONObject jsonObject) throws JSONException {
            return fromJson(jsonObject);
        }

        public ContinueLastOrderAvailability[] createArray(int size) {
            return new ContinueLastOrderAvailability[size];
        }

        public ContinueLastOrderAvailability fromParcel(Parcel in) {
            ContinueLastOrderAvailability continueLastOrderAvailability = new ContinueLastOrderAvailability();
            continueLastOrderAvailability.readFromParcel(in);
            return continueLastOrderAvailability;
        }

        public ContinueLastOrderAvailability fromJson(JSONObject jsonObject) throws JSONException {
            ContinueLastOrderAvailability continueLastOrderAvailability = new ContinueLastOrderAvailability();
            continueLastOrderAvailability.readFromJson(jsonObject);
            return continueLastOrderAvailability;
        }
    };
}
