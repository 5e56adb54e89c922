/*
 * Converts org.json values into plain Java values, with fallbacks instead of exceptions. Most
 * getters return an empty string, 0, false or null when the object is null, the key is absent or
 * the value cannot be read. The builders call these getters. LazyLoadJSONList wraps a JSON array
 * and parses each element through a LazyCreator only on first access, caching the result.
 */
package com.dalrolio.android.serializable;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.AbstractList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class to help construct Yelp serializable objects from json
 *
 */
public class YelpJsonUtil {

    /**
     * Keeps each non-empty string at its original array index and skips null or empty entries, so
     * the keys match JSON positions: ["a", null, "", "b"] gives keys 0 and 3. A null array gives
     * an empty result.
     */
    public static SparseArray<String> getSparseStringArray(JSONArray jsonArray) {
        SparseArray<String> list;
        if (jsonArray == null) {
            list = new SparseArray<String>(0);
        } else {
            list = new SparseArray<String>(jsonArray.length());
            String obj;
            final int length = jsonArray.length();
            for (int i = 0; i < length; ++i) {
                if (!jsonArray.isNull(i)) {
                    obj = jsonArray.optString(i, null);
                    if (!TextUtils.isEmpty(obj)) {
                        list.put(i, obj);
                    }
                }
            }

        }


        return list;
    }


    /**
     * Never returns null: a null object, an absent or JSON-null key, the literal text null, or any
     * exception all give an empty string.
     */
    public static String getString(String key, JSONObject object) {
        try {
            if (object != null && !object.isNull(key)) {
                String foo = object.getString(key);
                return foo != null && !foo.equals("null") ? foo : "";
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Unlike the keyed version, returns null for an index at or past the end and for null or empty
     * entries; a negative index reaches array.getString, which throws JSONException.
     */
    public static String getString(int i, JSONArray array) throws JSONException {
        if (array != null && i < array.length()) {
            String string = array.getString(i);
            if (array.isNull(i) || TextUtils.isEmpty(string)) {
                return null;
            }
            return string;
        } else {
            return null;
        }
    }

    /**
     * defaultValue only reaches object.optString after the key is known to be present and
     * non-null; a null object or an absent or JSON-null key returns an empty string, not
     * defaultValue.
     */
    public static String optString(String key, String defaultValue, JSONObject object) {
        if (object != null && !object.isNull(key)) {
            return object.optString(key, defaultValue);
        }

        return "";
    }

    /**
     * getString never yields null, so only the length check matters: an empty value stays empty, x
     * becomes X and pizza becomes Pizza.
     */
    public static String getStringAndCapitalizeFirst(String key, JSONObject object) {
        String foo = getString(key, object);
        if (foo != null && foo.length() > 0) {
            char head = Character.toUpperCase(foo.charAt(0));
            if (foo.length() > 1) {
                foo = head + foo.substring(1, foo.length());
            } else {
                foo = head + "";
            }
        }
        return foo;
    }

    /**
     * The numeric and boolean getters share one pattern: a null object, a missing key or an
     * unconvertible value gives 0, 0L, 0.0 or false. A real zero therefore looks the same as a
     * missing value.
     */
    public static int getInt(String key, JSONObject object) {
        try {
            if (object != null) {
                return object.getInt(key);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public static long getLong(String key, JSONObject object) {
        try {
            if (object != null) {
                return object.getLong(key);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public static boolean getBoolean(String key, JSONObject object) {
        try {
            if (object != null) {
                return object.getBoolean(key);
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns null rather than No when the object is null or the value is missing or not a
     * boolean.
     */
    public static String getBooleanAsYesNo(String key, JSONObject yelpDetails) {
        try {
            if (yelpDetails != null) {
                return yelpDetails.getBoolean(key) ? "Yes" : "No";
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static double getDouble(String key, JSONObject object) {
        try {
            if (object != null) {
                return object.getDouble(key);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Expects the id nested as message.request_id; any other shape, or an error while reading it,
     * gives null.
     */
    public static String getYelpRequestID(JSONObject jsonResponse) {
        try {
            if (jsonResponse != null && (jsonResponse.has("message"))) {
                JSONObject message = jsonResponse.getJSONObject("message");
                if (message.has("request_id")) {
                    return message.getString("request_id");
                }
            }
        } catch (Exception e) { /* ignored */ }
        return null;
    }

    public static List<YelpBookmark> constructYelpBookmarks(JSONArray bookmarks) {
        // Nothing is parsed here; a null array makes the list constructor throw
        // NullPointerException.
        return new LazyLoadJSONList<YelpBookmark>(bookmarks, YelpBookmark.LAZY_CREATOR);
    }

    public static YelpSession constructYelpLogin(JSONObject jsonResponse) throws JSONException {
        // A missing message object throws JSONException out of this method, while every other
        // field falls back through the lenient getters; with no gender key, optString returns an
        // empty string, which is not f, so gender is true.
        YelpResponseMessage responseMsg = new YelpResponseMessage(jsonResponse.getJSONObject("message"));
        // true unless the gender is given as "f"
        boolean gender = !optString("gender", "m", jsonResponse).equalsIgnoreCase("f");
        YelpSession session = new YelpSession(getString("first_name", jsonResponse),
                getString("last_name", jsonResponse), getString("user_id", jsonResponse),
                getBoolean("is_confirmed", jsonResponse), getString("session_token", jsonResponse),
                getString("email", jsonResponse), getLong("expiry", jsonResponse), getString("location", jsonResponse),
                responseMsg, gender);
        return session;
    }

    private static class LazyLoadJSONList<E> extends AbstractList<E> {

        private final LazyCreator<? extends E> mCreator;

        private JSONArray mArray;
        /**
         * Captured once in the constructor; elements added to the JSONArray later fall outside the
         * list.
         */
        private int mLength;

        /**
         * Allocated on the first get and sized to mLength; a null slot means that element has not
         * been parsed yet.
         */
        private E[] mCache;

        /**
         * A list that parses elements from the JSONArray when they are first accessed
         * rather than all at once up front.
         *
         * @param array   the JSONArray to be parsed by this list
         * @param creator the object responsible for creating objects from the JSONArray
         */
        public LazyLoadJSONList(JSONArray array, LazyCreator<? extends E> creator) {
            if (array == null || creator == null) {
                throw new NullPointerException("Cannot pass a null variable in");
            }
            mCreator = creator;
            mArray = array;
            mLength = array.length();
        }

        @Override
        public E get(int location) {
            if (mCache == null) { // lazily create the cache when it's first
                // accessed.
                mCache = mCreator.newArray(mLength);
            }
            // An index outside 0 to mLength - 1 throws ArrayIndexOutOfBoundsException here.
            E element = mCache[location];
            // If make returns null, that element is parsed again on every access, since null also
            // marks a slot as not parsed.
            if (element == null) { // element is not parsed yet
                element = mCreator.make(mArray, location);
                mCache[location] = element;
            }
            return element;
        }

        @Override
        public int size() {
            // Reports the length recorded at construction, without parsing any element.
            return mLength;
        }

    }

    /**
     * Creates the appropriate type of item.
     *
     * @param parent   parent JSONObject that contains key
     * @param key      the key of the JSONObject or JSONArray to parse
     * @param creator  parser which contains information on the element type
     * @param <E>      the type of the parsed element
     *
     * @return the new parsed object
     *
     * @throws JSONException
     */
    public static <E> E createJsonObject(JSONObject parent, String key, JsonParser<E> creator)
            throws JSONException {
        // element type 2 means the value is a JSONArray
        return (creator.getElementType() == 2) ? creator.parse(parent.getJSONArray(key)) :
                creator.parse(parent.getJSONObject(key));
    }

}
