/*
 * Shared constants for refresh intervals, network timeouts, paging sizes, caches, photo upload and
 * map zoom. The two bookmark intervals are computed when the class loads, using TimeUnit to
 * convert seconds to milliseconds; every other value is a literal.
 */
package com.dalrolio.android.appdata;

import java.util.concurrent.TimeUnit;

public class Config {

	/**
	 * 180 seconds converts to 180000 milliseconds as a long, and the cast to int keeps it
	 * unchanged because it fits.
	 */
	public static final int    BOOKMARKS_REFRESH_TIME					 = (int) TimeUnit.MILLISECONDS.convert(180, TimeUnit.SECONDS);
	/**
	 * Uses the same conversion as above, giving 30000 milliseconds.
	 */
	public static final int    BOOKMARKS_GEO_LOC_CHANGE_TEST_TIME		 = (int) TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS);
	public static final int    NETWORK_TIMEOUT 						 = 30000;
	public static final int	   NETWORK_SHORT_TIMEOUT				 = 2000;
	public static final int    REVIEW_PAGE_FACTOR                        = 10;
	public static final int	   NUM_RECENTLY_VIEWED_BUSINESSES			 = 25;
	public static final int    LOG_SIZE                                  = 100;
	public static final int    NUM_RESULTS_PER_PAGE_SEARCH               = 20;
	public static final int    MAX_SEARCH_TERMS_TO_STORE			 	 	 = 75;
	public static final int	   BOOKMARKS_PER_PAGE 						 = 20;
	public static final double BOOKMARKS_DEFAULT_MAP_WINDOW_ZOOM_IN_DEGREES = 0.1;
	public static final int	   YELP_LOC_ACCURACY_FOR_SHOWING_BIZ_DISTANCE = 8;
	public static final int	   MAP_SINGLE_BIZ_DEFAULT_ZOOM				 = 16;
	public static final String XREF_PREFS_KEY							 = "partnerXref";
	public static final int    MAX_PHOTO_DIMENTION_FOR_UPLOAD			 = 1000;
	public static final int    JPEG_COMPRESSION							 = 80;
	public static final int    MAX_PAGES_BIZ_SEARCH_CACHE_DB			 = 4;
	public static final int    BOOKMARKS_NO_GEOLOC_TIMEOUT_IN_SECONDS 	 = 7;

	/**
	 * The private constructor stops instances from being created, so the constants are reached
	 * only through the class.
	 */
	private Config() {
		// this is a static class
	}
}
