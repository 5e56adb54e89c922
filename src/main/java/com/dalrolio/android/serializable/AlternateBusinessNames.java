/*
 * Adds a creator to the generated _AlternateBusinessNames so instances can be parsed from JSON or
 * restored from a Parcel; the fields and read logic come from the superclass.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class AlternateBusinessNames extends _AlternateBusinessNames {

    /**
     * Both factory methods start from the no-argument constructor and leave all field work to
     * readFromParcel or readFromJson; a JSONException from parsing passes to the caller.
     */
    public static final JsonParser.DualCreator<AlternateBusinessNames> CREATOR = new JsonParser.DualCreator<AlternateBusinessNames>() {
        @Override
        public AlternateBusinessNames[] newArray(int size) {
            return new AlternateBusinessNames[size];
        }

        @Override
        public AlternateBusinessNames createFromParcel(Parcel in) {
            AlternateBusinessNames alternateBusinessNames = new AlternateBusinessNames();
            alternateBusinessNames.readFromParcel(in);
            return alternateBusinessNames;
        }

        @Override
        public AlternateBusinessNames parse(JSONObject jsonObject) throws JSONException {
            AlternateBusinessNames alternateBusinessNames = new AlternateBusinessNames();
            alternateBusinessNames.readFromJson(jsonObject);
            return alternateBusinessNames;
        }
    };
}
