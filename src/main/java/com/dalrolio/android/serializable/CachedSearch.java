/*
 * Holds one remembered search as a value object: its filter, search term, location, a cll name,
 * URL and result count. It can be rebuilt either from an Android Parcel or from a JSON object.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CachedSearch extends _CachedSearch {
	/**
	 * Both paths build an empty instance through the private constructor and let the inherited
	 * reader fill its fields, so the two formats produce the same object shape.
	 */
	public static final JsonParser.DualCreator<CachedSearch> CREATOR = new JsonParser.DualCreator<CachedSearch>() {

		@Override
		public CachedSearch createFromParcel(Parcel parcel) {
			CachedSearch obj = new CachedSearch();
			obj.readFromParcel(parcel);
			return obj;
		}

		@Override
		public CachedSearch[] newArray(int size) {
			return new CachedSearch[size];
		}

		@Override
		public CachedSearch parse(JSONObject dict) throws JSONException {
			CachedSearch obj = new CachedSearch();
			obj.parseFromJson(dict);
			return obj;
		}
	};

	public CachedSearch(Filter filter, String searchTerm, String location, String cllName, String url, int resultCount) {
		mFilter = filter;
		mSearchTerm = searchTerm;
		mLocation = location;
		mCllName = cllName;
		mUrl = url;
		mResultCount = resultCount;
	}

	private CachedSearch() {
	}
}
