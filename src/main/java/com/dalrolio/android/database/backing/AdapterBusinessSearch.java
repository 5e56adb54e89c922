package com.dalrolio.android.database.backing;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.dalrolio.android.database.AdapterSavedTerms;
import com.dalrolio.android.database.DatabaseTableHelper;

/**
 * Business searches the user performed before, newest first, one per row in their own table
 * through the shared saved-terms logic.
 */
public class AdapterBusinessSearch extends AdapterSavedTerms {

	public static final String TABLE = "businesssearches";
	public static final String KEY_SEARCH = "search";

	public AdapterBusinessSearch(AsyncTask<?, ?, SQLiteDatabase> db) {
		super(TABLE, KEY_SEARCH, db);
	}

	public static DatabaseTableHelper getDbHelper() {
		return AdapterSavedTerms.getDbHelper(TABLE, KEY_SEARCH);
	}
}
