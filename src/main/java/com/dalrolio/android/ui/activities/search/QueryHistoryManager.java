/*
 * Keeps the user's recent search items, either terms or businesses, in an insertion-ordered map
 * capped at 20 entries. Only id, type and a time in seconds are saved, as a JSON array string in
 * the default SharedPreferences. When the history is loaded, each registered EntryLoader is asked
 * to rebuild the value for each saved entry, and an entry that no loader returns is dropped.
 * Loading happens lazily on the first getCache call, so loaders must be added before that call.
 * Each mutation through addItem or clearHistory writes the whole list back.
 */
package com.dalrolio.android.ui.activities.search;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.RichSearchSuggestion;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.util.YelpLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A helper to manage the queries that we want to suggest the user.
 */
public class QueryHistoryManager {

    /**
     * Stored entries hold name() and are read back with valueOf, so renaming a constant breaks
     * saved history.
     */
    public enum ItemType { TERM, BUSINESS };

    /**
     * Returns the value for a stored id and type, or null when this loader does not know it.
     */
    public interface EntryLoader {
        Object load(String entryId, ItemType entryType);
    }

    /**
     * Pairs a cached value with its insertion time in epoch seconds; only the time is persisted.
     */
    static class TimedValue {
        Object value;
        long timestamp;

        public TimedValue(Object value) {
            this(value, System.currentTimeMillis() / 1000); // Store the timestamp in seconds
        }

        public TimedValue(Object value, long timestamp) {
            this.value = value;
            this.timestamp = timestamp;
        }
    }

    /**
     * Equality uses both id and type, so the same id as TERM and as BUSINESS gives two separate
     * entries.
     */
    static class CacheKey {
        String id;
        ItemType type;

        public CacheKey(String id, ItemType type) {
            this.id = id;
            this.type = type;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + id.hashCode();
            result = prime * result + type.hashCode();
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            CacheKey other = (CacheKey) obj;
            return id.equals(other.id) && type == other.type;
        }

        @Override
        public String toString() {
            return "CacheKey<" + id + "," + type + ">";
        }
    }

    /**
     * Uses insertion order rather than access order, so eviction drops the oldest added entry, and
     * reading an entry does not refresh it.
     */
    public static class Cache extends LinkedHashMap<CacheKey, TimedValue> {

        public static final int MAX_QUERY_HISTORY_SIZE = 20;

        public Cache() {
            // Capacity 21 with load factor 1.0 holds the 21st entry briefly without a resize,
            // before eviction trims the map back to 20.
            super(MAX_QUERY_HISTORY_SIZE + 1, 1.0F); // (+1 for the singly newly added element)
        }

        public boolean contains(String id, ItemType type) {
            return containsKey(new CacheKey(id, type));
        }

        /**
         * Putting an existing key keeps its old position, which is why addItem removes the key
         * first.
         */
        public void put(String id, ItemType type, Object value) {
            super.put(new CacheKey(id, type), new TimedValue(value));
        }

        public void remove(String id, ItemType type) {
            super.remove(new CacheKey(id, type));
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<CacheKey, TimedValue> entry) {
            // Example: with 20 entries, adding a 21st makes size() 21, which is more than 20, so
            // the eldest is removed.
            return size() > MAX_QUERY_HISTORY_SIZE;
        }

        /**
         * Replaces the contents with the saved array, which is ordered oldest to newest, so order
         * and eviction carry over. A malformed element is logged and skipped.
         */
        public void initFromJson(JSONArray jsonSuggestions, ArrayList<EntryLoader> loaders) {
            // reset ourselves
            clear();

            if (jsonSuggestions == null) {
                return;
            }
            for (int i=0; i<jsonSuggestions.length(); i++) {
                try {
                    JSONObject json = jsonSuggestions.getJSONObject(i);
                    String id = json.getString("id");
                    long timestamp = Long.valueOf(json.getString("time"));
                    ItemType type = ItemType.valueOf(json.getString("type"));

                    // If any of the loaders knows about this suggestion,
                    // put it back in the cache.
                    for (EntryLoader loader : loaders) {
                        Object val = loader.load(id, type);
                        if (val != null) {
                            // If several loaders return a value, the last one's value wins, but
                            // the entry keeps the position of the first put.
                            put(new CacheKey(id, type), new TimedValue(val, timestamp));
                        }
                    }
                } catch (JSONException e) {
                    YelpLog.e(this, "Failed to init QHCache from JSON: " + jsonSuggestions.toString(), e);
                }
            }
        }

        /**
         * Writes entries oldest first with the time as a string; values are not saved and are
         * rebuilt by loaders on load.
         */
        public JSONArray toJson() {
            JSONArray jsonSuggestions = new JSONArray();
            for (CacheKey key : keySet()) {
                TimedValue val = get(key);
                try {
                    JSONObject json = new JSONObject();
                    json.put("id", key.id);
                    json.put("type", key.type.name());
                    json.put("time", String.valueOf(val.timestamp));
                    jsonSuggestions.put(json);
                } catch (JSONException e) {
                    YelpLog.e(this, "Failed to save QHCache to JSON: " + toString(), e);
                }
            }
            return jsonSuggestions;
        }
    }

    /**
     * Stays null until first use; getCache fills it from preferences.
     */
    private Cache cache = null;
    private ArrayList<EntryLoader> loaders;

    public QueryHistoryManager() {
        loaders = new ArrayList<EntryLoader>();
    }

    public void addLoader(EntryLoader loader) {
        loaders.add(loader);
    }

    /**
     * A BUSINESS value must be a YelpBusiness for the cast, while a TERM is built from the id
     * alone.
     */
    public ArrayList<RichSearchSuggestion> getSuggestions() {
        ArrayList<RichSearchSuggestion> suggestions = new ArrayList<RichSearchSuggestion>();
        final Cache cache = getCache();
        for (CacheKey key : cache.keySet()) {
            RichSearchSuggestion suggestion =
                key.type == ItemType.BUSINESS ?
                    RichSearchSuggestion.fromBusiness((YelpBusiness) cache.get(key).value) :
                    RichSearchSuggestion.fromTerm(key.id);
            suggestions.add(suggestion);
        }
        // Example: adding A, then B, then C yields C, B, A, so the newest comes first.
        Collections.reverse(suggestions);
        return suggestions;
    }

    public void clearHistory() {
        Cache cache = getCache();
        cache.clear();
        // Saving the empty map stores "[]".
        saveToPreferences(cache);
    }

    /**
     * Removing before putting moves a repeated item to the newest position and gives it a fresh
     * timestamp. Example: with A, B, C, adding A again gives B, C, A.
     */
    public void addItem(String id, ItemType type, Object obj) {
        Cache cache = getCache();
        if (cache.contains(id, type)) {
            cache.remove(id, type);
        }
        cache.put(id, type, obj);
        saveToPreferences(cache);
    }

    /**
     * Changes only the in-memory value; order and timestamp stay the same, and nothing is saved.
     */
    public void updateValue(String id, ItemType type, Object obj) {
        CacheKey key = new CacheKey(id, type);
        TimedValue timedObj = getCache().get(key);
        if (timedObj != null) timedObj.value = obj;
    }

    /*------ START Cache State Management ------*/

    protected Cache getCache() {
        // A loader added after this first load is never consulted for stored entries.
        if (cache == null) {
            cache = new Cache();
            loadFromPreferences(cache);
        }
        return cache;
    }

    public void loadFromPreferences(Cache cache) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppData.instance());
        // Use an empty JSON Array as a default value.
        String queueDefault = "[]";
        String queueJSON = prefs.getString("query_history_queue", queueDefault);
        JSONArray queue = null;
        try {
            queue = new JSONArray(queueJSON);
        } catch (JSONException e) {
            // Log this error to our remote logs
            YelpLog.remoteError(this,
                "Failed to load SharedPrefs value for the query history queue: " +
                queueJSON);
            // Corrupt stored JSON falls back to an empty history, and the next save overwrites it.
            queue = new JSONArray();
        }
        cache.initFromJson(queue, loaders);
    }

    public void saveToPreferences(Cache cache) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppData.instance());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("query_history_queue", cache.toJson().toString());
        // apply() writes asynchronously without blocking the caller.
        editor.apply();
    }

    /*------ END Cache State Management ------*/

}
