package com.dalrolio.android.database;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

/**
 * Nearby search filters the user applied before, newest first, one per row in their own table
 * through the shared saved-terms logic.
 */
public class AdapterNearbyFilters extends AdapterSavedTerms {

	public static final String TABLE = "nearbyfilters";
	public static final String KEY_FILTER = "filter";

	public AdapterNearbyFilters(AsyncTask<?, ?, SQLiteDatabase> db) {
		super(TABLE, KEY_FILTER, db);
	}

	public static DatabaseTableHelper getDbHelper() {
		return AdapterSavedTerms.getDbHelper(TABLE, KEY_FILTER);
	}
}
