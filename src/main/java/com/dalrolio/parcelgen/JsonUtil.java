package com.dalrolio.parcelgen;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers the parcelgen models use to read lists, maps and times from the API's JSON.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    /**
     * Parses each element of the array with the parser: a JSON object each, or a JSON array each
     * for a parser whose element type is {@link JsonParser#ELEMENT_ARRAY}. A null array gives an
     * empty list.
     */
    public static <T> ArrayList<T> parseJsonList(JSONArray array, JsonParser<T> parser)
            throws JSONException {
        if (array == null) {
            return new ArrayList<T>(0);
        }
        int length = array.length();
        ArrayList<T> list = new ArrayList<T>(length);
        boolean arrays = parser.getElementType() == JsonParser.ELEMENT_ARRAY;
        for (int i = 0; i < length; i++) {
            list.add(arrays ? parser.parse(array.getJSONArray(i)) : parser.parse(array.getJSONObject(i)));
        }
        return list;
    }

    /**
     * The strings of the array, in order; a null array gives an empty list. Other values are
     * written as strings, and a JSON null as null.
     */
    public static ArrayList<String> getStringList(JSONArray array) {
        if (array == null) {
            return new ArrayList<String>(0);
        }
        int length = array.length();
        ArrayList<String> list = new ArrayList<String>(length);
        for (int i = 0; i < length; i++) {
            list.add(array.isNull(i) ? null : array.optString(i));
        }
        return list;
    }

    /**
     * Reads a time the API gives in seconds since the epoch. A missing key or a null gives null.
     */
    public static Date parseTimestamp(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return null;
        }
        return new Date(json.optLong(key) * 1000L);
    }

    /**
     * Each key of the object with its value as a string; a JSON null stays null.
     */
    public static HashMap<String, String> parseStringJsonMap(JSONObject json) throws JSONException {
        HashMap<String, String> map = new HashMap<String, String>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.isNull(key) ? null : json.getString(key));
        }
        return map;
    }
}
