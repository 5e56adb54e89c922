/*
 * Contract each table supplies so the opener can create and prepare it, and migrate or recreate it
 * by old version.
 */
package com.dalrolio.android.database;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseTableHelper {

		public String getStmtCreate();

	    public String getTableName();

		public void prepareTable(SQLiteDatabase db);

		public boolean isUpgradableViaPrepareTable(int oldDbVersion);

		public boolean isIncompatible(int oldDbVersion);

}
