/*
 * Category suggestion model that also implements CategorySuggestion, so it can be handed to code
 * written against that interface. Its data and loaders live in the _BusinessCategorySuggest base.
 * The CREATOR builds an empty instance and fills it from a Parcel or a JSONObject through the
 * matching inherited load method.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.CategorySuggestion;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessCategorySuggest extends _BusinessCategorySuggest implements CategorySuggestion {
    /**
     * parse and createFromParcel only forward to parseJson and readFromParcel, so each input kind
     * has a single construction routine to maintain.
     */
    public static final JsonParser.DualCreator<BusinessCategorySuggest> CREATOR = new JsonParser.DualCreator<BusinessCategorySuggest>() {
        @Override
        public BusinessCategorySuggest createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public BusinessCategorySuggest[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public BusinessCategorySuggest parse(JSONObject in) throws JSONException {
            return parseJson(in);
        }

        public BusinessCategorySuggest parseJson(JSONObject in) throws JSONException {
            BusinessCategorySuggest out = new BusinessCategorySuggest();
            out.loadFromJson(in);
            return out;
        }

        public BusinessCategorySuggest readFromParcel(android.os.Parcel in) {
            BusinessCategorySuggest out = new BusinessCategorySuggest();
            out.loadFromParcel(in);
            return out;
        }

        public BusinessCategorySuggest[] createArray(int size) {
            return new BusinessCategorySuggest[size];
        }
    };
}
