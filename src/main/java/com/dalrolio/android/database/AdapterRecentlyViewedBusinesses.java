package com.dalrolio.android.database;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

/**
 * History of the businesses the user viewed: their ids, newest first, one per row in their own
 * table through the shared saved-terms logic.
 */
public class AdapterRecentlyViewedBusinesses extends AdapterSavedTerms {

	public static final String TABLE = "recentbusinesses";
	public static final String KEY_BUSINESS_ID = "business_id";

	public AdapterRecentlyViewedBusinesses(AsyncTask<?, ?, SQLiteDatabase> db) {
		super(TABLE, KEY_BUSINESS_ID, db);
	}

	public static DatabaseTableHelper getDbHelper() {
		return AdapterSavedTerms.getDbHelper(TABLE, KEY_BUSINESS_ID);
	}
}
