/*
 * Binds the saved-terms logic to the searchterms table and searchterm column, both for adapter
 * instances on the shared opener and for the static schema helper.
 */
package com.dalrolio.android.database;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

public class AdapterSearchTerms extends AdapterSavedTerms {

	public static final String TABLENAME = "searchterms";
	public static final String KEY_SEARCHTERM = "searchterm";

	public AdapterSearchTerms(AsyncTask<?, ?, SQLiteDatabase> db) {
		super(TABLENAME, KEY_SEARCHTERM, db);
	}

	public static DatabaseTableHelper getDbHelper() {
		return AdapterSavedTerms.getDbHelper(AdapterSearchTerms.TABLENAME,
				AdapterSearchTerms.KEY_SEARCHTERM);
	}
}
