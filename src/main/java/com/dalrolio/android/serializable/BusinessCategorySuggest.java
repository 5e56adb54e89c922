/*
 * Represents a business category suggestion, usable wherever a CategorySuggestion is expected, and
 * built from JSON or a Parcel through CREATOR.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCategorySuggest extends _BusinessCategorySuggest implements CategorySuggestion {

    /**
     * parse and createFromParcel each fill a new empty instance. A JSONException from readFromJson
     * reaches the caller unchanged.
     */
    public static final JsonParser.DualCreator<BusinessCategorySuggest> CREATOR = new JsonParser.DualCreator<BusinessCategorySuggest>() {

        @Override
        public BusinessCategorySuggest parse(JSONObject in) throws JSONException {
            BusinessCategorySuggest out = new BusinessCategorySuggest();
            out.readFromJson(in);
            return out;
        }

        @Override
        public BusinessCategorySuggest createFromParcel(Parcel in) {
            BusinessCategorySuggest out = new BusinessCategorySuggest();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public BusinessCategorySuggest[] newArray(int size) {
            return new BusinessCategorySuggest[size];
        }
    };
}
