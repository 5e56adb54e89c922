/*
 * Models an attribute that has a locale, aliases and a map of string params. Values come from JSON
 * or a Parcel through CREATOR. The subclass adds the params map on top of the base fields, for
 * both parsing and parceling. Type maps the API strings "platform" and "reservation" to constants.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model object for localized attributes.
 */
public class LocalizedAttribute extends BaseLocalizedAttribute {

    /**
     * Shared by parseJson and readFromParcel, which both add to it without clearing it first. It
     * therefore assumes a fresh instance, as CREATOR provides.
     */
    private HashMap<String, String> params = new HashMap<String, String>();

    public static final JsonParser.DualCreator<LocalizedAttribute> CREATOR = new JsonParser.DualCreator<LocalizedAttribute>() {
        @Override
        public LocalizedAttribute parse(JSONObject in) throws JSONException {
            LocalizedAttribute obj = new LocalizedAttribute();
            obj.parseJson(in);
            return obj;
        }

        @Override
        public LocalizedAttribute createFromParcel(Parcel in) {
            LocalizedAttribute obj = new LocalizedAttribute();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public LocalizedAttribute[] newArray(int size) {
            return new LocalizedAttribute[size];
        }
    };

    public enum Type {
        PLATFORM("platform"),
        RESERVATION("reservation");

        public String apiString;
        Type(String apiName) {
            apiString = apiName;
        }

        /**
         * Matching is exact and case-sensitive, so "Platform" returns null, as does any unknown
         * string.
         */
        public static Type fromApiString(String attributeTypeString) {
            for (Type attributeType : Type.values()) {
                if (attributeType.apiString.equals(attributeTypeString)) {
                    return attributeType;
                }
            }

            return null;
        }
    }

    @Override
    public final String getLocale() {
        return super.getLocale();
    }

    @Override
    public final List<String> getAliases() {
        return super.getAliases();
    }

    @Override
    public final void parseJson(JSONObject jsonObject) throws JSONException {
        super.parseJson(jsonObject);
        // An absent or JSON-null "params" leaves the map empty. Each key is stored with its value
        // read through getString.
        if (!jsonObject.isNull("params")) {
            JSONObject paramsJson = jsonObject.getJSONObject("params");
            Iterator<String> iterator = paramsJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                params.put(key, paramsJson.getString(key));
            }
        }
    }

    @Override
    public final void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Must run after the base read, in the same order that writeToParcel writes the base
        // fields and then the map. Otherwise the Parcel would be read out of step.
        in.readMap(params, null);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeMap(params);
    }
}
