/*
 * Binds the shared saved-terms logic to the "nearterms" table and "nearterm" column, both for
 * adapter instances and for the static table helper.
 */
package com.dalrolio.android.database;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

public class AdapterNearbyTerms extends AdapterSavedTerms {

	public static final String KEY_NEARTERM = "nearterm";
	
	public static final String TABLENAME_NEARTERM = "nearterms";
	
	public AdapterNearbyTerms(AsyncTask<?, ?, SQLiteDatabase> db) {
		super(TABLENAME_NEARTERM, KEY_NEARTERM, db);
	}

    public static final DatabaseTableHelper getDbHelper() {
    	return AdapterSavedTerms.getDbHelper(TABLENAME_NEARTERM, KEY_NEARTERM);
    }
	
}
