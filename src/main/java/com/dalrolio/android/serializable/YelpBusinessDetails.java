/*
 * Wraps a business details JSON object and reads fields from it on demand. Photos and localized
 * attributes are parsed once in the constructor; id, name, URLs, categories and hours are re-read
 * from the JSON on each call. The nested attributes class turns each label/value entry into a pair
 * and makes web URLs in values clickable and tracked.
 */
package com.dalrolio.android.serializable;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Pair;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.ui.util.AnalyticsSpan;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YelpBusinessDetails {

	private JSONObject mJSON;
	private ArrayList<Photo> mPhotos;
	private YelpBusinessDetailsAttributes mAttributes;
	
	
	public YelpBusinessDetails(JSONObject json) {
		mJSON = json;
		try {
			// A missing or non-array "photos" key throws JSONException and falls back to an empty
			// list, which keeps getPhotos from returning null.
			mPhotos = JsonUtil.parseJsonList(mJSON.getJSONArray("photos"), Photo.CREATOR);
		} catch (JSONException e) {
			Log.w(YelpBusinessDetails.class.getName(), "Could not parse Photos", e);
			mPhotos = new ArrayList<Photo>();
		}
		mAttributes = new YelpBusinessDetailsAttributes(json);
	}
	
	public String getId() {
		return YelpJsonUtil.getString("id", mJSON);
	}
	
	public String getName() {
		return YelpJsonUtil.getString("name", mJSON);
	}
	
	public String getUrl() {
		return YelpJsonUtil.getString("url", mJSON);
	}
	
	public String getMenuUrl() {
		return YelpJsonUtil.getString("menu_url", mJSON);
	}

    public String getDisplayUrl() {
        return YelpJsonUtil.getString("display_url", mJSON);
    }

    /**
	 * Returns the photos available for the business. Might be empty, but will never return null.
	 */
	public ArrayList<Photo> getPhotos() {
		return mPhotos;
	}
	
	/**
	 * Returns a wrapped object around the json attributes, or empty, but will never return null.
	 */
	public YelpBusinessDetailsAttributes getAttributes() {
		return mAttributes;
	}

	
	/**
	 * Returns the categories for the listing, or null if there are none or they can't be read.
	 */
	public String[] getCategories() {
		// Any exception, such as a missing key or an unreadable element, drops the whole result,
		// so a partial array is never returned. For example, ["Bars","Pubs"] gives both names and
		// [] gives null.
		try {
			JSONArray categoriesJSON = mJSON.getJSONArray("categories");
			if (categoriesJSON.length() > 0) {
				String[] ret = new String[categoriesJSON.length()];
				for (int i = 0; i < categoriesJSON.length(); i++) {
					ret[i] = categoriesJSON.getString(i);
				}
				return ret;
			}
		} catch(Exception e) {
		}
		return null;
	}
	
	/**
	 * Follows the same rules as getCategories: it returns null for a missing, unreadable or empty
	 * "hours" array.
	 */
	public String[] getHours() {
		try {
			JSONArray hoursJSON = mJSON.getJSONArray("hours");
			if (hoursJSON.length() > 0) {
				String[] ret = new String[hoursJSON.length()];
				for (int i = 0; i < hoursJSON.length(); i++) {
					ret[i] = hoursJSON.getString(i);
				}
				return ret;
			}
		} catch(Exception e) {
		}
		return null;
	}
	

	public static class YelpBusinessDetailsAttributes {

		private JSONArray mJSON;
		
		public YelpBusinessDetailsAttributes(JSONObject json) {
			try {
				// If the key is absent or not an array, the exception is swallowed and mJSON stays
				// null, which getAttributePairs treats as no attributes.
				mJSON = json.getJSONArray("localized_attributes");
			} catch (Exception e) {
			}
		}

        /**
         * Uses the ordering of entries from the JSONArray
         */
		public ArrayList<Pair<String, CharSequence>> getAttributePairs() {
			ArrayList<Pair<String, CharSequence>> ret;
			if(mJSON == null) {
				//old server can't return this, or no attributes
				ret = new ArrayList<Pair<String, CharSequence>>();
				
			} else {		
				ret = new ArrayList<Pair<String, CharSequence>>(mJSON.length());
                int count = mJSON.length();
                for (int i = 0; i < count; i++) {
					try {
						JSONObject obj = mJSON.getJSONObject(i);

						// Hook up analytics
						CharSequence description = obj.getString("value");
						// When the filter accepts the value, it is wrapped in a SpannableString.
						// Web URLs become link spans with OpenUrl analytics attached, and the
						// spannable then replaces the plain text.
						if (Linkify.sUrlMatchFilter.acceptMatch(description, 0, description.length())) {
							Spannable spannable = new SpannableString(description);
							Linkify.addLinks(spannable, Linkify.WEB_URLS);
							AnalyticsSpan.addAnalyticsToSpannedWithUrls(spannable, EventIri.OpenUrl);
							description = spannable;
						}

                        ret.add(Pair.create(obj.getString("label"), description));
					} catch (JSONException e) {
                        Log.e(getClass().getSimpleName(), "Error reading some attributes for business, dumping");
					}
				}
			}
			return ret;
		}
	}
}
