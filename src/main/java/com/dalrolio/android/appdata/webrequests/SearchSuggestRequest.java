/*
 * Fetches search-term suggestions with a GET to suggest, optionally passing coordinates, and turns
 * the response's suggestions array into a list of strings. The term and coordinates are also kept
 * in public fields, so the success callback, which receives the request itself, can tell which
 * prefix and place the list answers.
 */
package com.dalrolio.android.appdata.webrequests;

import com.dalrolio.android.appdata.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchSuggestRequest extends ApiRequest<String, Void, List<String>> {
	/**
	 * NaN marks coordinates as unset; the term-only constructor leaves both fields at NaN and
	 * sends no latitude or longitude params.
	 */
	public double latitude = Double.NaN;
	public double longitude = Double.NaN;
	public String prefix;

	public interface SearchSuggestRequestCallback extends RequestCallback {
		public void onSuccess(List<String> suggestions, SearchSuggestRequest request);
	}

	public SearchSuggestRequest(String term, double latitude, double longitude, HttpClient httpClient, DeviceInfo deviceInfo,
	        SearchSuggestRequestCallback requestCallback) {
		super(RequestType.GET, "suggest", httpClient, null);
		addUrlParam("term", term);
		addUrlParam("latitude", latitude);
		addUrlParam("longitude", longitude);
		setCallback(requestCallback);

		prefix = term;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public SearchSuggestRequest(String term, HttpClient httpClient, DeviceInfo deviceInfo,
	        SearchSuggestRequestCallback requestCallback) {
		super(RequestType.GET, "suggest", httpClient, null);
		addUrlParam("term", term);
		setCallback(requestCallback);

		this.prefix = term;
	}

	@Override
	protected void onSuccess(List<String> search) {
		SearchSuggestRequestCallback classRequestCallback = (SearchSuggestRequestCallback) getCallback();
		// A null callback is skipped, so a request built without one finishes silently.
		if (classRequestCallback != null && classRequestCallback instanceof SearchSuggestRequestCallback) {
			classRequestCallback.onSuccess(search, this);
		}
	}

	@Override
	public List<String> process(JSONObject object) throws YelpException {
		List<String> searches = new ArrayList<String>();
		// A null object or a missing suggestions array yields an empty list, never null.
		if (object != null) {
			JSONArray jsonSuggestions = object.optJSONArray("suggestions");

			if (jsonSuggestions != null) {
				for (int i = 0; i < jsonSuggestions.length(); i++) {
					try {
						// Entries for which getString throws are dropped and the loop goes on, so
						// one bad entry doesn't lose the other suggestions.
						String suggest = jsonSuggestions.getString(i);
						searches.add(suggest);
					} catch (JSONException e) {
					}
				}
			}
		}
		return searches;
	}
}
