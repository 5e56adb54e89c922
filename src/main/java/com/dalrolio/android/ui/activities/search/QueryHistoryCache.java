/*
 * Keeps up to 20 cached query-history items keyed by query id and item type, in insertion order,
 * dropping the oldest once a put pushes the size past 20. Each value carries a timestamp in whole
 * seconds. toJson writes only id, type and time per entry. initFromJson reads those back and asks
 * the data sources for each value again, so an entry returns only if some source can still supply
 * it.
 */
package com.dalrolio.android.ui.activities.search;

import com.dalrolio.android.util.YelpLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caches the data of recent queries, keyed by query id and item type, up to a max of 20.
 */
public class QueryHistoryCache extends LinkedHashMap<QueryHistoryCache.CacheKey,
		QueryHistoryCache.CacheValue> {
	private static final int MAX_CACHE_SIZE = 20;

	static class CacheKey {
		String queryId;
		QueryHistoryDataSource.ItemType itemType;

		public CacheKey(String queryId, QueryHistoryDataSource.ItemType itemType) {
			this.queryId = queryId;
			this.itemType = itemType;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Hash and equality use both the query id and the type, so neither may be null.
			result = prime * result + queryId.hashCode();
			result = prime * result + itemType.hashCode();
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}

			if (obj == null || getClass() != obj.getClass()) {
				return false;
			}

			CacheKey other = (CacheKey) obj;
			return queryId.equals(other.queryId) && itemType == other.itemType;
		}

		@Override
		public String toString() {
			return "CacheKey<" + queryId + "," + itemType + ">";
		}
	}

	static class CacheValue {
		Object value;
		long timestamp;

		public CacheValue(Object value) {
			// Whole seconds since the epoch; for example, 1,700,000,123,999 ms becomes
			// 1,700,000,123.
			this(value, System.currentTimeMillis() / 1000);
		}

		public CacheValue(Object value, long timestamp) {
			this.value = value;
			this.timestamp = timestamp;
		}
	}

	/**
	 * Passing false selects insertion order rather than access order. Reads never move an entry,
	 * and putting an existing key keeps its place, so the earliest new key is evicted first.
	 */
	public QueryHistoryCache() {
		// One slot more than the limit for the entry added before the eldest is evicted.
		super(MAX_CACHE_SIZE + 1, 1, false);
	}

	public boolean contains(String queryId, QueryHistoryDataSource.ItemType type) {
		return containsKey(new CacheKey(queryId, type));
	}

	public void put(String queryId, QueryHistoryDataSource.ItemType type, Object value) {
		put(new CacheKey(queryId, type), new CacheValue(value));
	}

	public void remove(String queryId, QueryHistoryDataSource.ItemType type) {
		remove(new CacheKey(queryId, type));
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) {
		// LinkedHashMap calls this after each put. At 21 entries it returns true, and the eldest
		// is dropped to return to 20.
		return size() > MAX_CACHE_SIZE;
	}

	/**
	 * Initializes this QueryHistoryCache from its JSON representation
	 * @param jsonCache A JSONArray representing a QHC.
	 * @param dataSources against which to retrieve cached data
	 */
	public void initFromJson(JSONArray jsonCache, ArrayList<QueryHistoryDataSource> dataSources) {
		// The cache is cleared first, so a null array leaves it empty.
		clear();
		if (jsonCache == null) return;

		for (int i = 0; i < jsonCache.length(); ++i) {
			try {
				JSONObject queryJson = jsonCache.getJSONObject(i);
				String queryId = queryJson.getString("id");
				// Time is stored as a string holding seconds. A JSONException skips only this
				// entry, and the loop goes on.
				long timestamp = Long.valueOf(queryJson.getString("time"));
				QueryHistoryDataSource.ItemType itemType = QueryHistoryDataSource.ItemType.valueOf(
						queryJson.getString("type"));
				// Every source is asked. A later source's value overwrites an earlier one for the
				// same key, and the entry is dropped if no source returns one.
				for (QueryHistoryDataSource dataSource : dataSources) {
					Object value = dataSource.getItem(queryId, itemType);
					if (value != null) {
						put(new CacheKey(queryId, itemType), new CacheValue(value, timestamp));
					}
				}
			} catch (JSONException e) {
				YelpLog.e(this, "Failed to init QHCache from JSON: " + jsonCache.toString(), e);
			}
		}
	}

	public JSONArray toJson() {
		JSONArray jsonCache = new JSONArray();
		Set<CacheKey> keys = keySet();
		// Iterates oldest first, so loading the array again restores the same order. Cached values
		// themselves are not written.
		for (CacheKey key : keys) {
			CacheValue value = get(key);
			try {
				JSONObject cacheJson = new JSONObject();
				cacheJson.put("id", key.queryId);
				cacheJson.put("type", key.itemType.name());
				cacheJson.put("time", String.valueOf(value.timestamp));
				jsonCache.put(cacheJson);
			} catch (JSONException e) {
				YelpLog.e(this, "Failed to save QHCache to JSON: " + this.toString(), e);
			}
		}
		return jsonCache;
	}
}
